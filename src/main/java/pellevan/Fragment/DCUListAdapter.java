/*
 * Binds a list of dcumetedata records into RecyclerView rows inflated from recyler_item. The
 * constructor keeps the list it is given, and onCreateViewHolder inflates a row whose viewholder
 * looks up its thirteen TextViews once. onBindViewHolder then fills each view with a label plus
 * the matching getter value for the row's position.
 */
package pellevan.Fragment;

import pellevan.Model.dcumetedata;
import pellevan.com.handheld.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class DCUListAdapter extends RecyclerView.Adapter<DCUListAdapter.viewholder> {

    /**
     * The list is held by reference, so getItemCount and binding read whatever it holds at call
     * time; the adapter must be notified before changed rows are redrawn.
     */
    private ArrayList<dcumetedata> dataModelArrayList;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;

    public DCUListAdapter(Context ctx, ArrayList<dcumetedata> dataModelArrayList) {
        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
    }

    @NonNull
    @Override
    public viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout parameters are resolved against it.
        View view = inflater.inflate(R.layout.recyler_item, parent, false);
        return new viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewholder holder, int position) {

        // Each value is joined after its label, so a null getter result shows as the text "null",
        // for example "Battery: null"; this first label has no space after its colon, unlike the
        // others.
        holder.Analysis.setText("Analysis:" + dataModelArrayList.get(position).getAnalysis());
        holder.Battery.setText("Battery: " + dataModelArrayList.get(position).getBattery());
        holder.CommType.setText("Comm. Type: " + dataModelArrayList.get(position).getCommType());
        holder.CommunicationAddres.setText("Comm. Addrs: " + dataModelArrayList.get(position).getCommunicationAddress());
        holder.DataSt.setText("Data: " + dataModelArrayList.get(position).getDataStr());
        holder.Date.setText("Date: " + dataModelArrayList.get(position).getDate());
        holder.DeviceCode.setText("DCU no.: " + dataModelArrayList.get(position).getDeviceCode());
        holder.FreezeDate.setText("Freeze Data: " + dataModelArrayList.get(position).getFreezeDate());
        holder.GasVolume.setText("Gas Vol.: " + dataModelArrayList.get(position).getGasVolume());
        holder.MeterRTC.setText("Meter RTC: " + dataModelArrayList.get(position).getMeterRTC());
        holder.NetID.setText("Net ID: " + dataModelArrayList.get(position).getNetID());
        holder.RSSI.setText("RSSI: " + dataModelArrayList.get(position).getRSSI());
        holder.State.setText("State: " + dataModelArrayList.get(position).getState());


    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return dataModelArrayList.size();
    }

    /**
     * Holds the thirteen looked-up views, so binding a recycled row does not call findViewById
     * again.
     */
    class viewholder extends RecyclerView.ViewHolder {
        TextView Analysis;
        TextView Battery;
        TextView CommunicationAddres;
        TextView DataSt;
        TextView Date;
        TextView DeviceCode;
        TextView FreezeDate;
        TextView GasVolume;
        TextView MeterRTC;
        TextView NetID;
        TextView RSSI;
        TextView State;
        TextView CommType;

        public viewholder(@NonNull View itemView) {
            super(itemView);

            Analysis = itemView.findViewById(R.id.Analysis);
            Battery = itemView.findViewById(R.id.Battery);
            CommunicationAddres = itemView.findViewById(R.id.CommunicationAddres);
            DataSt = itemView.findViewById(R.id.DataSt);
            Date = itemView.findViewById(R.id.Date);
            DeviceCode = itemView.findViewById(R.id.DeviceCode);
            FreezeDate = itemView.findViewById(R.id.FreezeDate);
            GasVolume = itemView.findViewById(R.id.GasVolume);
            MeterRTC = itemView.findViewById(R.id.MeterRTC);
            NetID = itemView.findViewById(R.id.NetID);
            RSSI = itemView.findViewById(R.id.RSSI);
            State = itemView.findViewById(R.id.State);
            CommType = itemView.findViewById(R.id.CommType);
        }
    }
}
