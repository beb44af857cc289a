/*
 * Keeps the app's offline data in one SQLite file named by DATABASE_NAME, with seven tables:
 * command strings, groups, areas, an NG meter list, a read meter list, images and location
 * updates. Apart from the row keys, every column is TEXT, so numbers, coordinates, dates and
 * statuses are stored and returned as strings. Callers add rows with the insert methods and change
 * one or a few columns with update methods, keyed on an address string or an auto id. They read a
 * whole table, or one group of it, into lists of model objects, and remove rows by key or by
 * dropping and recreating a table. Each public method gets the database from the helper, runs one
 * statement or one query, and closes it before returning, so no handle is kept between calls. The
 * CREATE statements for groups, areas and location updates appear both in onCreate and in the
 * reset methods, so a change to those schemas must be made in both places together with a higher
 * DATABASE_VERSION.
 */
package pellevan.DataBase;

import pellevan.Model.ImageModel;
import pellevan.Model.MeterArea;
import pellevan.Model.MeterGroup;
import pellevan.Model.MeterlistNG;
import pellevan.Model.ReadMeterlist;
import pellevan.Model.Tracking;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Every instance points at the same file. The helper calls onCreate when the file does not exist
 * yet, and onUpgrade when the version stored in the file is lower than DATABASE_VERSION.
 */
public class DatabaseHandler extends SQLiteOpenHelper {


	/**
	 * The context is used only in the constructor, to resolve the database file's path.
	 */
	Context ctx;
	public static final String DATABASE_NAME = "amr";
	/**
	 * DBNAME and DBPATH are set in the constructor and read only by its log line; no query uses
	 * them.
	 */
	String DBNAME;
	String DBPATH;


	/**
	 * Raising this number makes the helper run onUpgrade on a device that already has the file.
	 * onUpgrade drops and recreates every table, so all stored rows are lost at that point.
	 */
	private static final int DATABASE_VERSION = 5;

	/**
	 * The group table is named "labels". Table_NAME_String and Table_NAME_TRACK are public, so
	 * code outside this class can refer to them.
	 */
	private static final String TABLE_NAME_GROUP = "labels";
	public static final String Table_NAME_String = "string";
	public static final String Table_NAME_TRACK = "loc_update";

	public DatabaseHandler(Context context) {

		// The super constructor only records the name and version; the file is opened or created
		// on the first getReadableDatabase or getWritableDatabase call.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.ctx = context;
		DBNAME=DATABASE_NAME;
		// getDatabasePath only resolves where the file lives in the app's storage; it does not
		// create the file.
		DBPATH= ctx.getDatabasePath(DBNAME).getAbsolutePath();
		// This logs the resolved path at error level each time a handler is built.
		Log.e("Path 1", DBPATH);

	}

	private static final String TABLE_IMAGE = "image";
	private static final String TABLE_NG_METER_LIST = "ng_list";
	private static final String TABLE_READ_METER_LIST = "read_list";
	private static final String TABLE_NAME_AREA = "area";
	/**
	 * Several constants share one column name. COLUMN_GroupID and COLUMN_GID are both "gid";
	 * COLUMN_ID, COLUMN_ID_String, COLUMN_ID_TRACK and ID_NG_AUTO are all "id". Changing one of
	 * them does not change the others.
	 */
	private static final String COLUMN_GroupID = "gid";
	private static final String COLUMN_NAME = "name";

	/**
	 * These four name the columns of the location-update table. They are public, unlike most of
	 * the other column constants.
	 */
	public static final String COLUMN_UID = "uid";
	public static final String COLUMN_GID = "gid";
	public static final String COLUMN_LAT = "lat";
	public static final String COLUMN_LON = "lon";


	public static final String COLUMN_groupid = "groupid";

	/**
	 * COLUMN_ID is the key column name used in the CREATE statements for the string, group and
	 * tracking tables, and it is the match column in deleteTrackingAfterSend.
	 */
	private static final String COLUMN_ID = "id";
	public static final String COLUMN_ID_String = "id";
	public static final String COLUMN_ID_TRACK = "id";
	private static final String ID_NG_AUTO = "id";
	private static final String COLUMN_ID_IMAGE = "image_id";
	private static final String COLUMN_ID_AREA = "area_id";
	/**
	 * id_ng is the column that every NG update and delete method matches on. insert_ng_list fills
	 * it from its meter_no argument, not from comm_addr.
	 */
	private static final String COLUMN_CONSUMER_ID_NG = "id_ng";

	private static final String COLUMN_ID_AREA_AUTO = "id_area";
	private static final String COLUMN_NAME_AREA = "namearea";
	/**
	 * name_ng holds the comm_addr argument of insert_ng_list; the list readers copy it into
	 * setConsumer.
	 */
	private static final String COLUMN_COMM_ADD_NG = "name_ng";
	private static final String COLUMN_FREQUENCY = "frequency";
	private static final String COLUMN_MODULE_ADDRESS = "module_address";
	private static final String COLUMN_NETWORK_ID = "network_id";
	private static final String COLUMN_LATITUDE = "latitude";
	private static final String COLUMN_LONGITUDE = "longitude";
	private static final String COLUMN_RTC = "rtc";
	private static final String COLUMN_STATUS = "status";
	private static final String COLUMN_RES_COMMAND = "res_command";
	private static final String COLUMN_GROUP_ID_NG = "group_id_ng";
	private static final String COLUMN_USER_ID_NG = "user_id_ng";
	private static final String COLUMN_ACCURACY_NG = "accuracy_ng";
	private static final String COLUMN_INDEX_NG = "index_ng";

	private static final String COLUMN_BPNO_NG = "bpno_ng";
	private static final String COLUMN_VERSION_NG = "version_ng";

	private static final String AUTO_ID_READ = "auto_id_read";
	/**
	 * name_read holds the mod_addr argument of the read-list insert methods, and id_read holds
	 * their comm_addr. id_read is the key for updatenRead, updateReadStatus and
	 * deleteReadDataAfterng.
	 */
	private static final String COLUMN_CONSUMER_ID_READ = "name_read";
	private static final String COLUMN_COM_ADD_READ = "id_read";
	private static final String COLUMN_FROM_DATE_READ = "from_date_read";
	private static final String COLUMN_TO_DATE_READ = "to_date_read";
	private static final String COLUMN_READ_COMMAND = "read_command";
	private static final String COLUMN_STATUS_READ = "status_read";
	private static final String COLUMN_RESPONSE_READ = "response_read";
	/**
	 * Same text as COLUMN_LAT and COLUMN_LON; it is a separate constant for the read table.
	 */
	private static final String COLUMN_LAT_READ = "lat";
	private static final String COLUMN_LON_READ = "lon";
	private static final String COLUMN_GROUP_ID_READ = "group_id_read";
	private static final String COLUMN_USER_ID_READ = "user_id_read";
	private static final String COLUMN_DISTANCE_READ = "distance_read";
	private static final String COLUMN_ADDRESS_READ = "address_read";
	private static final String COLUMN_NAME_READ = "fname_read";

	private static final String COLUMN_BPNO_READ = "bpno_read";
	private static final String COLUMN_READ_VERSION = "read_version";



	/**
	 * auto_id is the image table's INTEGER PRIMARY KEY, filled by SQLite on insert. It is read
	 * back as a string and passed to updateImageStatus and deleteImageDataAfterngsend.
	 */
	private static final String COLUMN_AUTO_ID = "auto_id";
	private static final String COLUMN_IMAGE_PATH = "path";
	private static final String COLUMN_STATUS_IMAGE = "status_image";
	private static final String COLUMN_IMAGE_TYPE = "image_type";
	private static final String COLUMN_GROUP_ID_IMAGE = "group_id_image";
	private static final String COLUMN_USER_ID_IMAGE = "user_id_image";
	/**
	 * These are the columns of the "string" table, which insertReadData fills.
	 */
	public static final String COLUMN_receive_cmnd = "cmd";
	public static final String COLUMN_module = "module";
	public static final String COLUMN_userid = "userid";




	/**
	 * Runs once, inside the helper's transaction, when the file is first created; onUpgrade also
	 * calls it after dropping the tables. If any execSQL throws, the whole creation is rolled
	 * back.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// In the string table, id is declared PRIMARY KEY with no type, so unlike an INTEGER
		// PRIMARY KEY it is not an alias for the rowid. insertReadData supplies only the four text
		// columns.
		String CREATE_Table_NAME_STRING = "CREATE TABLE " + Table_NAME_String
				+ "("
				+ COLUMN_ID + " PRIMARY KEY  ,"
				+ COLUMN_module + " TEXT,"
				+ COLUMN_receive_cmnd + " TEXT,"
				+ COLUMN_userid + " TEXT,"
				+ COLUMN_groupid + " TEXT" + ")";

		db.execSQL(CREATE_Table_NAME_STRING);

		// In the groups table, id is an INTEGER PRIMARY KEY that SQLite assigns, and gid holds the
		// caller's group id. The schema does not make gid unique.
		String CREATE_Table_NAME_GROUP = "CREATE TABLE " + TABLE_NAME_GROUP
				+ "(" + COLUMN_ID + " INTEGER PRIMARY KEY," + COLUMN_GroupID
				+ " TEXT," + COLUMN_NAME + " TEXT" + ")";

		db.execSQL(CREATE_Table_NAME_GROUP);


		// The NG table uses the same untyped id key as the string table. id_ng is not unique, so
		// an update or delete by id_ng affects every row that carries that value.
		String CREATE_TABLE_NG = "CREATE TABLE " + TABLE_NG_METER_LIST + "("
				+ ID_NG_AUTO + " PRIMARY KEY  ,"
				+ COLUMN_CONSUMER_ID_NG + " TEXT  ,"
				+ COLUMN_COMM_ADD_NG + " TEXT," + COLUMN_FREQUENCY + " TEXT,"
				+ COLUMN_MODULE_ADDRESS + " TEXT," + COLUMN_NETWORK_ID
				+ " TEXT," + COLUMN_LATITUDE + " TEXT," + COLUMN_LONGITUDE
				+ " TEXT," + COLUMN_RTC + " TEXT," + COLUMN_STATUS
				+ " TEXT," + COLUMN_RES_COMMAND + " TEXT," + COLUMN_GROUP_ID_NG
				+ " TEXT," + COLUMN_USER_ID_NG + " TEXT,"
				+ COLUMN_ACCURACY_NG + " TEXT,"
				+ COLUMN_BPNO_NG + " TEXT,"
				+ COLUMN_VERSION_NG + " TEXT,"
				+ COLUMN_INDEX_NG + " TEXT" + ")";

		db.execSQL(CREATE_TABLE_NG);

		// The read table's key is written as the literal ID rather than a constant. Because SQLite
		// column names are case-insensitive, this is the same name as "id". Being INTEGER PRIMARY
		// KEY, it is filled automatically on insert.
		String CREATE_TABLE_READ = "CREATE TABLE " + TABLE_READ_METER_LIST
				+ "(" + "ID INTEGER PRIMARY KEY,"
				+ COLUMN_CONSUMER_ID_READ + "  TEXT," + COLUMN_COM_ADD_READ
				+ " TEXT," + COLUMN_GROUP_ID_READ + " TEXT,"
				+ COLUMN_FROM_DATE_READ + " TEXT," + COLUMN_TO_DATE_READ
				+ " TEXT," + COLUMN_READ_COMMAND + " TEXT," + COLUMN_STATUS_READ
				+ " TEXT," + COLUMN_RESPONSE_READ + " TEXT,"
				+ COLUMN_LAT_READ + " TEXT,"
				+ COLUMN_LON_READ + " TEXT,"
				+ COLUMN_USER_ID_READ + " TEXT,"
				+ COLUMN_NAME_READ + " TEXT,"
				+ COLUMN_ADDRESS_READ + " TEXT,"
				+ COLUMN_DISTANCE_READ + " TEXT,"
				+ COLUMN_BPNO_READ + " TEXT,"
				+ COLUMN_READ_VERSION + " TEXT"
				+ ")";


		db.execSQL(CREATE_TABLE_READ);

		// In the image table, auto_id is assigned on insert. The other six columns come straight
		// from inserImage.
		String CREATE_TABLE_IMAGE = "CREATE TABLE " + TABLE_IMAGE + "("
				+ COLUMN_AUTO_ID + " INTEGER PRIMARY KEY," + COLUMN_ID_IMAGE
				+ " TEXT," + COLUMN_IMAGE_PATH + " TEXT,"
				+ COLUMN_STATUS_IMAGE + " TEXT," + COLUMN_IMAGE_TYPE
				+ " TEXT," + COLUMN_GROUP_ID_IMAGE + " TEXT,"
				+ COLUMN_USER_ID_IMAGE + " TEXT" + ")";

		db.execSQL(CREATE_TABLE_IMAGE);


		// AUTOINCREMENT keeps SQLite from reusing an id_area value that was handed out before,
		// even after that row is deleted, as long as the table itself is not dropped.
		String CREATE_Table_NAME_AREA = "CREATE TABLE " + TABLE_NAME_AREA + "("
				+ COLUMN_ID_AREA_AUTO + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_ID_AREA + " TEXT ,"
				+ COLUMN_NAME_AREA + " TEXT" + ")";

		db.execSQL(CREATE_Table_NAME_AREA);


		// The location table's id is AUTOINCREMENT; deleteTrackingAfterSend matches on it.
		String CREATE_TABLE_TRACKING = "CREATE TABLE " + Table_NAME_TRACK + "("
				+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ COLUMN_UID + " TEXT,"
				+ COLUMN_GID + " TEXT,"
				+ COLUMN_LAT + " TEXT,"
				+ COLUMN_LON + " TEXT" + ")";

		db.execSQL(CREATE_TABLE_TRACKING);
	}


	/**
	 * The version numbers are ignored: any upgrade, for example from 3 to 5, drops all seven
	 * tables and rebuilds them empty. IF EXISTS keeps a table that an older schema never had from
	 * failing the step.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_GROUP);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_AREA);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NG_METER_LIST);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_READ_METER_LIST);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_IMAGE);
		db.execSQL("DROP TABLE IF EXISTS " + Table_NAME_TRACK);
		db.execSQL("DROP TABLE IF EXISTS " + Table_NAME_String);

		onCreate(db);
	}

	/**
	 * Adds one group row. Nothing here stops a second row with the same gid;
	 * CheckIsDataAlreadyInDBorNot is the lookup that tells whether one already exists.
	 */
	public void insertgroup(String groupid, String groupname) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(COLUMN_GroupID, groupid);
		values.put(COLUMN_NAME, groupname);

		// Inserting Row
		db.insert(TABLE_NAME_GROUP, null, values);
		// 2nd argument is String containing nullColumnHack
		db.close(); // Closing database connection
	}

	/**
	 * Empties the group table by deleting its rows, dropping it and creating it again. Afterwards
	 * the table exists, is empty and has the current schema, and new rows get ids starting again
	 * from 1.
	 */
	public void Delete_GroupTable() {
		SQLiteDatabase sqld = this.getWritableDatabase();
		sqld.delete(TABLE_NAME_GROUP, null, null);
		sqld.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_GROUP);

		String CREATE_Table_NAME_GROUP = "CREATE TABLE " + TABLE_NAME_GROUP
				+ "(" + COLUMN_ID + " INTEGER PRIMARY KEY," + COLUMN_GroupID
				+ " TEXT," + COLUMN_NAME + " TEXT" + ")";

		sqld.execSQL(CREATE_Table_NAME_GROUP);

		sqld.close(); // Closing database connection
	}

	/**
	 * Despite its name, this writes to the "string" table: one row per call, holding a module, a
	 * command, a user id and a group id.
	 */
	public void insertReadData(String module, String cmnd, String userid,
							   String groupid) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(COLUMN_module, module);
		values.put(COLUMN_receive_cmnd, cmnd);
		values.put(COLUMN_userid, userid);
		values.put(COLUMN_groupid, groupid);

		// Inserting Row
		db.insert(Table_NAME_String, null, values);
		// 2nd argument is String containing nullColumnHack
		db.close(); // Closing database connection
	}



	/**
	 * Returns true when at least one group row has this gid. String.valueOf turns a null argument
	 * into the text "null", so a null id looks for that literal value and normally yields false.
	 */
	public boolean CheckIsDataAlreadyInDBorNot(String group_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		String Query = "Select * from " + TABLE_NAME_GROUP + " where "
				+ COLUMN_GroupID + " = ?";
		Cursor cursor = db.rawQuery(Query, new String[]{String.valueOf(group_id)});
		if (cursor.getCount() <= 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		return true;
	}

	/**
	 * Returns every group row in table scan order (there is no ORDER BY); an empty table gives an
	 * empty list, never null.
	 */
	public List<MeterGroup> getgroup_from_db() {
		List<MeterGroup> meterGroups = new ArrayList<MeterGroup>();
		String selectQuery = "SELECT  * FROM " + TABLE_NAME_GROUP;

		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// moveToFirst also returns false on an empty cursor, so the count check and the do-while
		// together never read a row that is not there.
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					MeterGroup group = new MeterGroup();
					// getColumnIndexOrThrow throws IllegalArgumentException if the column is
					// missing, so a schema that does not match these constants fails immediately
					// instead of yielding null fields.
					group.setGroupID((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_GroupID))));
					group.setGroupName((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_NAME))));
					meterGroups.add(group);

				} while (cursor.moveToNext());
			}
		}

		cursor.close();
		db.close();
		return meterGroups;
	}

	/**
	 * The groupid argument is stored in area_id, which is the column getarea_from_db filters on;
	 * this is how an area is linked to its group.
	 */
	public void insertarea(String groupid, String areaname) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(COLUMN_ID_AREA, groupid);
		values.put(COLUMN_NAME_AREA, areaname);

		// Inserting Row
		db.insert(TABLE_NAME_AREA, null, values);
		// 2nd argument is String containing nullColumnHack
		db.close(); // Closing database connection
	}

	/**
	 * Drops and recreates the area table. Dropping an AUTOINCREMENT table also removes its counter
	 * in sqlite_sequence, so id_area starts again from 1.
	 */
	public void Delete_AreaTable() {
		SQLiteDatabase sqld = this.getWritableDatabase();
		sqld.delete(TABLE_NAME_AREA, null, null);
		sqld.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_AREA);

		String CREATE_Table_NAME_AREA = "CREATE TABLE " + TABLE_NAME_AREA + "("
				+ COLUMN_ID_AREA_AUTO + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_ID_AREA + " TEXT ,"
				+ COLUMN_NAME_AREA + " TEXT" + ")";

		sqld.execSQL(CREATE_Table_NAME_AREA);

		sqld.close(); // Closing database connection
	}

	/**
	 * Returns the areas whose area_id equals gid; no match gives an empty list.
	 */
	public List<MeterArea> getarea_from_db(String gid) {
		List<MeterArea> meterarea = new ArrayList<MeterArea>();
		String selectQuery = "SELECT * FROM " + TABLE_NAME_AREA + " WHERE "
				+ COLUMN_ID_AREA + "=?";

		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(gid)});
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					MeterArea area = new MeterArea();
					area.setArea((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_NAME_AREA))));

					// The group id on each model comes from area_id, the value insertarea received
					// as groupid.
					area.setGroup_id((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_ID_AREA))));
					meterarea.add(area);

				} while (cursor.moveToNext());
			}
		}

		cursor.close();
		db.close();
		return meterarea;
	}


	/**
	 * Stores one NG row. Note the mapping: meter_no goes to id_ng, which the update and delete
	 * methods match on, and comm_addr goes to name_ng.
	 */
	public void insert_ng_list(String comm_addr, String meter_no,
							   String frequency, String module_address, String network_id,
							   String latitude, String longitude, String res_command, String rtc,
							   String status, String group_id_ng, String user_id_ng,
							   String accuracy, String bpno_no, String version,String index) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(COLUMN_CONSUMER_ID_NG, meter_no);
		values.put(COLUMN_COMM_ADD_NG, comm_addr);
		values.put(COLUMN_FREQUENCY, frequency);
		values.put(COLUMN_MODULE_ADDRESS, module_address);
		values.put(COLUMN_NETWORK_ID, network_id);
		values.put(COLUMN_LATITUDE, latitude);
		values.put(COLUMN_LONGITUDE, longitude);
		values.put(COLUMN_RES_COMMAND, res_command);
		values.put(COLUMN_RTC, rtc);
		values.put(COLUMN_STATUS, status);
		values.put(COLUMN_GROUP_ID_NG, group_id_ng);
		values.put(COLUMN_USER_ID_NG, user_id_ng);
		values.put(COLUMN_ACCURACY_NG, accuracy);
		values.put(COLUMN_BPNO_NG, bpno_no);
		values.put(COLUMN_VERSION_NG, version);
		values.put(COLUMN_INDEX_NG, index);
		// Inserting Row
		db.insert(TABLE_NG_METER_LIST, null, values);
		// 2nd argument is String containing nullColumnHack
		db.close(); // Closing database connection
	}

	/**
	 * Sets ten columns on every row whose id_ng equals comm_addr; name_ng, group, user, bpno and
	 * version are left as they were. It returns the number of rows changed: 0 when nothing
	 * matches, or 2 when two rows share that id_ng.
	 */
	public long updatenNg(String comm_addr, String frequency,
						  String module_address, String network_id, String latitude,
						  String longitude, String res_command, String rtc, String status,
						  String accuracy,String index){

		SQLiteDatabase sqld = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(COLUMN_FREQUENCY, frequency);
		values.put(COLUMN_MODULE_ADDRESS, module_address);
		values.put(COLUMN_NETWORK_ID, network_id);
		values.put(COLUMN_LATITUDE, latitude);
		values.put(COLUMN_LONGITUDE, longitude);
		values.put(COLUMN_RES_COMMAND, res_command);
		values.put(COLUMN_RTC, rtc);
		values.put(COLUMN_STATUS, status);
		values.put(COLUMN_ACCURACY_NG, accuracy);
		values.put(COLUMN_INDEX_NG, index);
		long rows = sqld.update(TABLE_NG_METER_LIST, values, COLUMN_CONSUMER_ID_NG + " = ?", new String[]{comm_addr});

		sqld.close(); // Closing database connection
		return rows;
	}
/**
 * This writes id_ng back to the same value it matched on, so in effect only index_ng changes. It
 * returns the number of matched rows.
 */
public long updatenindexNg(String comm_addr,String index)
{

		SQLiteDatabase sqld = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(COLUMN_CONSUMER_ID_NG, comm_addr);

		values.put(COLUMN_INDEX_NG, index);

		long rows = sqld.update(TABLE_NG_METER_LIST, values, COLUMN_CONSUMER_ID_NG + " = ?", new String[]{comm_addr});

		sqld.close(); // Closing database connection
			return rows;
	}
	/**
	 * Changes only the status of the rows whose id_ng equals comm_addr, and returns how many rows
	 * changed.
	 */
	public long updateStatus(String comm_addr, String status) {
		SQLiteDatabase sqld = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(COLUMN_STATUS, status);

		long rows = sqld.update(TABLE_NG_METER_LIST, values, COLUMN_CONSUMER_ID_NG + " = ?", new String[]{comm_addr});

		sqld.close(); // Closing database connection
		return rows;
	}


	/**
	 * Counts the NG rows whose status compares equal to 0. SQLite applies the column's TEXT
	 * affinity to the literal, so the rows counted are those storing "0"; "00" or "0.0" do not
	 * match. For statuses "0", "1", "0" the result is 2.
	 */
	public int totalNg() {
		int NG = 0;
		String selectQuery = "SELECT * FROM " + TABLE_NG_METER_LIST + " WHERE "
				+ COLUMN_STATUS + "=" + "0";

		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// getCount on an empty result is 0, which leaves NG at its starting value, so an empty
		// table returns 0.
		if (cursor != null && cursor.getCount() > 0) {
			NG = cursor.getCount();
		}

		cursor.close();
		db.close();
		return NG;
	}

	/**
	 * Does the same as totalNg for the read table's status_read column, so only rows storing "0"
	 * are counted.
	 */
	public int totalRead() {
		int READ = 0;
		String selectQuery = "SELECT * FROM " + TABLE_READ_METER_LIST
				+ " WHERE " + COLUMN_STATUS_READ + "=" + "0";

		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null && cursor.getCount() > 0) {
			READ = cursor.getCount();
		}

		cursor.close();
		db.close();
		return READ;
	}

	/**
	 * Returns the NG rows of one group, matched on group_id_ng, each copied into a MeterlistNG
	 * with every stored column.
	 */
	public ArrayList<MeterlistNG> get_all_ng_from_db(String groupId) {
		ArrayList<MeterlistNG> ng_list = new ArrayList<MeterlistNG>();
		String selectQuery = "SELECT * FROM " + TABLE_NG_METER_LIST
				+ " WHERE " + COLUMN_GROUP_ID_NG + "=?";

		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(groupId)});
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					MeterlistNG meterlist = new MeterlistNG();
					// setConsumer gets name_ng (the comm_addr given at insert), and setCommAddr
					// gets id_ng (the meter_no given at insert). So the value held by setCommAddr
					// is the one updatenNg, updateStatus and deleteNgDataAfterng match on.
					meterlist.setConsumer((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_COMM_ADD_NG))));
					meterlist.setCommAddr((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_CONSUMER_ID_NG))));
					meterlist.setFrequency((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_FREQUENCY))));
					meterlist.setNetwork_id((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_NETWORK_ID))));
					meterlist
							.setLatitude((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_LATITUDE))));
					meterlist.setLongitude((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_LONGITUDE))));
					meterlist.setComand_response(
							(cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_RES_COMMAND))));
					meterlist.setRtc((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_RTC))));

					meterlist.setModule_address((cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MODULE_ADDRESS))));


					meterlist.setStatus((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_STATUS))));
					meterlist.setGroup_id((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_GROUP_ID_NG))));
					meterlist
							.setUser_id((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_USER_ID_NG))));
					meterlist
							.setAccuracy((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_ACCURACY_NG))));
					meterlist
						.setBpno((cursor.getString(cursor
								.getColumnIndexOrThrow(COLUMN_BPNO_NG))));
					meterlist.setVersion((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_VERSION_NG))));
					meterlist.setIndex((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_INDEX_NG))));

					ng_list.add(meterlist);

				} while (cursor.moveToNext());
			}
		}

		cursor.close();
		db.close();
		return ng_list;
	}

	/**
	 * Builds the same models as get_all_ng_from_db, but for every NG row, whatever its group.
	 */
	public ArrayList<MeterlistNG> get_all_ng_from_db_which_save_offline() {
		ArrayList<MeterlistNG> ng_list = new ArrayList<MeterlistNG>();
		String selectQuery = "SELECT  * FROM " + TABLE_NG_METER_LIST;

		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					MeterlistNG meterlist = new MeterlistNG();
					meterlist.setConsumer((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_COMM_ADD_NG))));
					meterlist.setCommAddr((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_CONSUMER_ID_NG))));
					meterlist.setFrequency((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_FREQUENCY))));
					meterlist.setNetwork_id((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_NETWORK_ID))));
					meterlist
							.setLatitude((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_LATITUDE))));
					meterlist.setLongitude((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_LONGITUDE))));
					meterlist.setComand_response(
							(cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_RES_COMMAND))));
					meterlist.setRtc((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_RTC))));

					meterlist.setModule_address((cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MODULE_ADDRESS))));


					meterlist.setStatus((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_STATUS))));
					meterlist.setGroup_id((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_GROUP_ID_NG))));
					meterlist
							.setUser_id((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_USER_ID_NG))));
					meterlist
							.setAccuracy((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_ACCURACY_NG))));
					meterlist
							.setBpno((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_BPNO_NG))));
					meterlist.setVersion((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_VERSION_NG))));
					meterlist.setIndex((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_INDEX_NG))));

					ng_list.add(meterlist);

				} while (cursor.moveToNext());
			}
		}

		cursor.close();
		db.close();
		return ng_list;
	}
	/**
	 * Deletes every NG row whose id_ng equals comm_addr. It returns true if at least one row went,
	 * and false if none matched.
	 */
	public boolean deleteNgDataAfterng(String comm_addr) {
		SQLiteDatabase db = this.getWritableDatabase();
		boolean isDone = db.delete(TABLE_NG_METER_LIST, COLUMN_CONSUMER_ID_NG + "=?",
				new String[]{comm_addr}) > 0;
		db.close();
		return isDone;
	}

	/**
	 * Stores one read row: comm_addr goes to id_read (the key for the read updates and delete),
	 * mod_addr goes to name_read, and id goes to group_id_read.
	 */
	public void insert_read_list(String comm_addr, String mod_addr, String id,
								 String fromdt, String dtto, String command, String status,
								 String response, String latitude, String longitude, String userID,
								 String distance, String address, String fname, String bpno,
								 String version) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(COLUMN_COM_ADD_READ, comm_addr);
		values.put(COLUMN_CONSUMER_ID_READ, mod_addr);
		values.put(COLUMN_GROUP_ID_READ, id);
		values.put(COLUMN_FROM_DATE_READ, fromdt);
		values.put(COLUMN_TO_DATE_READ, dtto);
		values.put(COLUMN_READ_COMMAND, command);
		values.put(COLUMN_STATUS_READ, status);
		values.put(COLUMN_RESPONSE_READ, response);
		values.put(COLUMN_LAT_READ, latitude);
		values.put(COLUMN_LON_READ, longitude);
		values.put(COLUMN_USER_ID_READ, userID);
		values.put(COLUMN_DISTANCE_READ, distance);
		values.put(COLUMN_ADDRESS_READ, address);
		values.put(COLUMN_NAME_READ, fname);
		values.put(COLUMN_BPNO_READ, bpno);
		values.put(COLUMN_READ_VERSION, version);

		// Inserting Row
		db.insert(TABLE_READ_METER_LIST, null, values);
		// 2nd argument is String containing nullColumnHack
		db.close(); // Closing database connection
	}

	/**
	 * Writes exactly the same columns to the same table as insert_read_list. A pending row can be
	 * told apart only by the values the caller passes, such as status.
	 */
	public void insert_pending_read_list(String comm_addr, String mod_addr,
										 String id, String fromdt, String dtto, String command,
										 String status, String response, String latitude,
										 String longitude, String userID, String distance, String address,
										 String fname, String bpno, String version) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(COLUMN_COM_ADD_READ, comm_addr);
		values.put(COLUMN_CONSUMER_ID_READ, mod_addr);
		values.put(COLUMN_GROUP_ID_READ, id);
		values.put(COLUMN_FROM_DATE_READ, fromdt);
		values.put(COLUMN_TO_DATE_READ, dtto);
		values.put(COLUMN_READ_COMMAND, command);
		values.put(COLUMN_STATUS_READ, status);
		values.put(COLUMN_RESPONSE_READ, response);
		values.put(COLUMN_LAT_READ, latitude);
		values.put(COLUMN_LON_READ, longitude);
		values.put(COLUMN_USER_ID_READ, userID);
		values.put(COLUMN_DISTANCE_READ, distance);
		values.put(COLUMN_ADDRESS_READ, address);
		values.put(COLUMN_NAME_READ, fname);
		values.put(COLUMN_BPNO_READ, bpno);
		values.put(COLUMN_READ_VERSION, version);

		// Inserting Row
		db.insert(TABLE_READ_METER_LIST, null, values);
		// 2nd argument is String containing nullColumnHack
		db.close(); // Closing database connection
	}

	/**
	 * Replaces read_command on every read row whose id_read equals comm_addr, and returns the
	 * number of rows changed.
	 */
	public long updatenRead(String comm_addr,
							   String command) {
		SQLiteDatabase sqld = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(COLUMN_READ_COMMAND, command);

		long rows = sqld.update(TABLE_READ_METER_LIST, values, COLUMN_COM_ADD_READ + " = ?",new String[]{comm_addr});

		sqld.close(); // Closing database connection
		return rows;
	}

	/**
	 * Changes status_read on the rows whose id_read equals comm_addr; that is the value totalRead
	 * tests against "0".
	 */
	public long updateReadStatus(String comm_addr, String status){
		SQLiteDatabase sqld = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(COLUMN_STATUS_READ, status);

		long rows = sqld.update(TABLE_READ_METER_LIST, values, COLUMN_COM_ADD_READ + " = ?",new String[]{comm_addr});

		sqld.close(); // Closing database connection
		return rows;
	}

	/**
	 * Returns every read row, whatever its group, with the same column mapping as the
	 * group-filtered reader.
	 */
	public ArrayList<ReadMeterlist> get_all_read_from_db_which_save_offline_all() {
		ArrayList<ReadMeterlist> read_list = new ArrayList<ReadMeterlist>();
		String selectQuery = "SELECT * FROM " + TABLE_READ_METER_LIST;

		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					ReadMeterlist meterlist = new ReadMeterlist();
					// setModAddr gets id_read (the comm_addr given at insert), and setMeterNo gets
					// name_read (the mod_addr given at insert). The value held by setModAddr is
					// the key the read update and delete methods expect.
					meterlist.setModAddr((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_COM_ADD_READ))));
					meterlist.setMeterNo((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_CONSUMER_ID_READ))));
					meterlist.setGroup_id((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_GROUP_ID_READ))));
					meterlist.setFromdt((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_FROM_DATE_READ))));
					meterlist.setDtto((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_TO_DATE_READ))));
					meterlist.setRead_command(
							(cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_READ_COMMAND))));
					meterlist.setStatus_read((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_STATUS_READ))));
					meterlist.setResponse((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_RESPONSE_READ))));
					meterlist
							.setLat((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_LAT_READ))));
					meterlist.setLon((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_LON_READ))));
					meterlist
							.setUser_id((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_USER_ID_READ))));
					meterlist
							.setDistance((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_DISTANCE_READ))));
					meterlist
							.setAddress((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_ADDRESS_READ))));
					meterlist
							.setFname((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_NAME_READ))));
					meterlist
							.setBpno((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_BPNO_READ))));
					meterlist.setVersion((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_READ_VERSION))));

					read_list.add(meterlist);

				} while (cursor.moveToNext());
			}
		}

		cursor.close();
		db.close();
		return read_list;
	}

	/**
	 * Returns only the read rows whose group_id_read equals groupId; String.valueOf makes a null
	 * groupId search for the text "null".
	 */
	public ArrayList<ReadMeterlist> get_all_read_from_db_which_save_offline(String groupId) {
		ArrayList<ReadMeterlist> read_list = new ArrayList<ReadMeterlist>();
		String selectQuery = "SELECT * FROM " + TABLE_READ_METER_LIST
				+ " WHERE " + COLUMN_GROUP_ID_READ + "=?";

		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(groupId)});
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					ReadMeterlist meterlist = new ReadMeterlist();
					meterlist.setModAddr((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_COM_ADD_READ))));
					meterlist.setMeterNo((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_CONSUMER_ID_READ))));
					meterlist.setGroup_id((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_GROUP_ID_READ))));
					meterlist.setFromdt((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_FROM_DATE_READ))));
					meterlist.setDtto((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_TO_DATE_READ))));
					meterlist.setRead_command(
							(cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_READ_COMMAND))));
					meterlist.setStatus_read((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_STATUS_READ))));
					meterlist.setResponse((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_RESPONSE_READ))));
					meterlist
							.setLat((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_LAT_READ))));
					meterlist.setLon((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_LON_READ))));
					meterlist
							.setUser_id((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_USER_ID_READ))));
					meterlist
							.setDistance((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_DISTANCE_READ))));
					meterlist
							.setAddress((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_ADDRESS_READ))));
					meterlist
							.setFname((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_NAME_READ))));

					meterlist
							.setBpno((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_BPNO_READ))));
					meterlist.setVersion((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_READ_VERSION))));
					read_list.add(meterlist);

				} while (cursor.moveToNext());
			}
		}

		cursor.close();
		db.close();
		return read_list;
	}


	/**
	 * Runs the same unfiltered query with the same mapping as
	 * get_all_read_from_db_which_save_offline_all, so both return the same rows.
	 */
	public ArrayList<ReadMeterlist> get_all_read_from_db() {
		ArrayList<ReadMeterlist> read_list = new ArrayList<ReadMeterlist>();
		String selectQuery = "SELECT  * FROM " + TABLE_READ_METER_LIST;

		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					ReadMeterlist meterlist = new ReadMeterlist();
					meterlist.setModAddr((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_COM_ADD_READ))));
					meterlist.setMeterNo((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_CONSUMER_ID_READ))));
					meterlist.setGroup_id((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_GROUP_ID_READ))));
					meterlist.setFromdt((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_FROM_DATE_READ))));
					meterlist.setDtto((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_TO_DATE_READ))));
					meterlist.setRead_command(
							(cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_READ_COMMAND))));
					meterlist.setStatus_read((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_STATUS_READ))));
					meterlist.setResponse((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_RESPONSE_READ))));
					meterlist
							.setLat((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_LAT_READ))));
					meterlist.setLon((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_LON_READ))));
					meterlist
							.setUser_id((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_USER_ID_READ))));
					meterlist
							.setDistance((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_DISTANCE_READ))));
					meterlist
							.setAddress((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_ADDRESS_READ))));
					meterlist
							.setFname((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_NAME_READ))));
					meterlist
							.setBpno((cursor.getString(cursor
									.getColumnIndexOrThrow(COLUMN_BPNO_READ))));
					meterlist.setVersion((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_READ_VERSION))));

					read_list.add(meterlist);

				} while (cursor.moveToNext());
			}
		}

		cursor.close();
		db.close();
		return read_list;
	}
	/**
	 * Deletes every read row whose id_read equals comm_addr, and returns true when at least one
	 * row was removed.
	 */
	public boolean deleteReadDataAfterng(String comm_addr) {



		SQLiteDatabase db = this.getWritableDatabase();
		boolean isDone = db.delete(TABLE_READ_METER_LIST, COLUMN_COM_ADD_READ
				+ "=?", new String[]{comm_addr}) > 0;
		db.close();

		return isDone;
	}

	/**
	 * Stores one image record. The status is saved as given, and auto_id is assigned by SQLite.
	 */
	public void inserImage(String image_id, String image_path, String group_id,
						   String user_id, String type, String status) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(COLUMN_ID_IMAGE, image_id);
		values.put(COLUMN_IMAGE_PATH, image_path);
		values.put(COLUMN_GROUP_ID_IMAGE, group_id);
		values.put(COLUMN_USER_ID_IMAGE, user_id);
		values.put(COLUMN_IMAGE_TYPE, type);
		values.put(COLUMN_STATUS_IMAGE, status);

		// Inserting Row
		db.insert(TABLE_IMAGE, null, values);
		// 2nd argument is String containing nullColumnHack
		db.close(); // Closing database connection
	}

	/**
	 * Returns every image row, including its auto_id as a string, which is the key for the later
	 * status update or delete.
	 */
	public ArrayList<ImageModel> get_all_image_which_save_offline() {
		ArrayList<ImageModel> image_list = new ArrayList<ImageModel>();
		String selectQuery = "SELECT  * FROM " + TABLE_IMAGE;

		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					ImageModel image = new ImageModel();
					image.setImage_id((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_ID_IMAGE))));
					image.setImage_path((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_IMAGE_PATH))));
					image.setImage_group_id((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_GROUP_ID_IMAGE))));
					image.setImage_user_id((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_USER_ID_IMAGE))));
					image.setImage_type((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_IMAGE_TYPE))));
					image.setImage_status((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_STATUS_IMAGE))));
					// getInt followed by +"" turns an id of 7 into "7". Passing "7" back to
					// updateImageStatus or deleteImageDataAfterngsend still matches, because
					// SQLite applies the column's INTEGER affinity to the text argument before
					// comparing.
					image.setAuto_id((cursor.getInt(cursor
							.getColumnIndexOrThrow(COLUMN_AUTO_ID)))+"");
					image.setImage_user_id((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_USER_ID_IMAGE))));
					image_list.add(image);

				} while (cursor.moveToNext());
			}
		}

		cursor.close();
		db.close();
		return image_list;
	}
	/**
	 * Changes status_image for the one row with this auto_id, and returns 1 if the row exists or 0
	 * if it does not.
	 */
	public long updateImageStatus(String autoid, String status) {

		SQLiteDatabase sqld = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(COLUMN_STATUS_IMAGE, status);

		long rows = sqld.update(TABLE_IMAGE, values, COLUMN_AUTO_ID + " = ?",new String[]{autoid});

		sqld.close(); // Closing database connection
		return rows;
	}
	/**
	 * Removes the image row with this auto_id, and returns whether a row was deleted.
	 */
	public boolean deleteImageDataAfterngsend(String autoid) {
		SQLiteDatabase db = this.getWritableDatabase();
		boolean isDone = db.delete(TABLE_IMAGE, COLUMN_AUTO_ID + "=?",
				new String[]{autoid}) > 0;
		db.close();
		return isDone;
	}

	/**
	 * Adds one location row; its id is assigned by AUTOINCREMENT.
	 */
	public String AddLocationupdate(String userid, String groupid, String lat, String lon) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_UID, userid);
		values.put(COLUMN_GID, groupid);
		values.put(COLUMN_LAT, lat);
		values.put(COLUMN_LON, lon);

		db.insert(Table_NAME_TRACK, null, values);

		db.close(); // Closing database connection

		return COLUMN_ID;
	}

	/**
	 * Deletes the location row whose id equals autoid; the text is compared against the INTEGER
	 * key, as with image ids.
	 */
	public boolean deleteTrackingAfterSend(String autoid){
		SQLiteDatabase db = this.getWritableDatabase();
		boolean isDone = db.delete(Table_NAME_TRACK, COLUMN_ID + "=?",
				new String[] { autoid }) > 0;
		db.close();
		return isDone;
	}



	/**
	 * Returns every stored location row with its user id, group id, latitude and longitude.
	 */
	public ArrayList<Tracking> get_all_tracking_which_save_offline() {
		ArrayList<Tracking> tracking_list = new ArrayList<Tracking>();
		String selectQuery = "SELECT  * FROM " + Table_NAME_TRACK;

		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					Tracking tracking = new Tracking();
					tracking.setUid((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_UID))));
					tracking.setLat((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_LAT))));
					tracking.setLon((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_LON))));
					tracking.setGid((cursor.getString(cursor
							.getColumnIndexOrThrow(COLUMN_GID))));

					tracking_list.add(tracking);

				} while (cursor.moveToNext());
			}
		}

		cursor.close();
		db.close();
		return tracking_list;
	}


	/**
	 * Empties the location table by dropping and recreating it. The drop also clears its
	 * AUTOINCREMENT counter, so the next id starts from 1.
	 */
	public void DeleteLocationupdate() {
			SQLiteDatabase sqld = this.getWritableDatabase();
			sqld.delete(Table_NAME_TRACK, null, null);
			sqld.execSQL("DROP TABLE IF EXISTS " + Table_NAME_TRACK);

			String CREATE_TABLE_TRACKING = "CREATE TABLE " + Table_NAME_TRACK
					+ "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_UID + " TEXT,"
					+ COLUMN_GID + " TEXT," + COLUMN_LAT + " TEXT," + COLUMN_LON
					+ " TEXT" + ")";

		sqld.execSQL(CREATE_TABLE_TRACKING);
		}
	}
