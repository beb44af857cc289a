// Stand-in for SQLiteToExcel (com.ajts.androidmads, not served): writes every table of a database
// into one .xls file, a sheet a table, through the served jxl library.
package com.ajts.androidmads.library;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class SQLiteToExcel {
    public interface ExportListener {
        void onStart();

        void onCompleted(String filePath);

        void onError(Exception e);
    }

    private final Context context;
    private final String dataBaseName;
    private final String exportPath;

    public SQLiteToExcel(Context context, String dataBaseName, String exportPath) {
        this.context = context;
        this.dataBaseName = dataBaseName;
        this.exportPath = exportPath;
    }

    /**
     * In this stub the export runs synchronously on the calling thread and every listener callback
     * fires there, unlike the library, which exports on a background thread and posts callbacks
     * through a Handler.
     */
    public void exportAllTables(String fileName, ExportListener listener) {
        listener.onStart();
        File file = new File(exportPath, fileName);
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(dataBaseName).getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            file.getParentFile().mkdirs();
            WritableWorkbook workbook = Workbook.createWorkbook(file);
            try (Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata','sqlite_sequence')", null)) {
                while (tables.moveToNext()) {
                    String table = tables.getString(0);
                    WritableSheet sheet = workbook.createSheet(table, tables.getPosition());
                    try (Cursor rows = db.rawQuery("SELECT * FROM \"" + table + "\"", null)) {
                        for (int c = 0; c < rows.getColumnCount(); c++) {
                            sheet.addCell(new Label(c, 0, rows.getColumnName(c)));
                        }
                        while (rows.moveToNext()) {
                            for (int c = 0; c < rows.getColumnCount(); c++) {
                                sheet.addCell(new Label(c, rows.getPosition() + 1, rows.getString(c)));
                            }
                        }
                    }
                }
            }
            workbook.write();
            workbook.close();
            listener.onCompleted(file.getPath());
        } catch (Exception e) {
            listener.onError(e);
        }
    }
}
