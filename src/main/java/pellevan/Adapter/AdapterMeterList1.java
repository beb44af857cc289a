/*
 * Lists meters to be read and opens ReadingData for the tapped row. Each row shows only its
 * distance value. A click copies nine fields of the ReadMeterlist into a Bundle, marks the data as
 * coming from the server, and replaces the whole activity content with the reading screen, keeping
 * a back-stack entry.
 */
package pellevan.Adapter;

import pellevan.Fragment.ReadingData;
import pellevan.Model.ReadMeterlist;
import pellevan.com.handheld.R;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AdapterMeterList1 extends RecyclerView.Adapter<AdapterMeterList1.MyViewHolder> {


    private List<ReadMeterlist> meter_list;
    FragmentActivity context;
    ReadMeterlist meter;
    /**
     * These hold the last clicked row's values. Name and Address are never filled or passed by
     * this adapter.
     */
    String meter_No,from_date,to_date,consumer_No,lat,lon,distance,version,bpno,Name,Address;
    ImageView edit_image;

    public AdapterMeterList1(List<ReadMeterlist> meter_list, FragmentActivity context) {
        this.meter_list = meter_list;
        this.context = context;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyler_view_meterlist1, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        meter = meter_list.get(position);
        Log.e("meter", meter.getMeterNo());
        // The view named meter_no shows the distance, while the meter number is only logged.
        holder.meter_no.setText(meter.getDistance());


    }

    @Override
    public int getItemCount() {
        return meter_list.size();
    }


    /**
     * Appends to the caller's list without notifying the adapter.
     */
    public void add(ReadMeterlist meter) {
        meter_list.add(meter);

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView meter_no;
        ImageView edit_image;


        public MyViewHolder(View itemView) {
            super(itemView);
            meter_no = itemView.findViewById(R.id.meter_no);
            edit_image = itemView.findViewById(R.id.edit_image);
            edit_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The module address goes out as module_no, and the meter number goes out
                    // under the "consumer" key.
                    meter_No=meter_list.get(getAdapterPosition()).getModAddr();
                    consumer_No=meter_list.get(getAdapterPosition()).getMeterNo();
                    from_date=meter_list.get(getAdapterPosition()).getFromdt();
                    to_date=meter_list.get(getAdapterPosition()).getDtto();
                    lat=meter_list.get(getAdapterPosition()).getLat();
                    lon=meter_list.get(getAdapterPosition()).getLon();
                    distance=meter_list.get(getAdapterPosition()).getDistance();
                    version=meter_list.get(getAdapterPosition()).getVersion();
                    bpno=meter_list.get(getAdapterPosition()).getBpno();

                    Fragment myFragment = new ReadingData();
                    Bundle bundle = new Bundle();
                    bundle.putString("module_no", meter_No);
                    bundle.putString("from_date", from_date);
                    bundle.putString("to_date", to_date);
                    bundle.putString("consumer", consumer_No);
                    bundle.putString("lat", lat);
                    bundle.putString("lon", lon);
                    bundle.putString("distance", distance);
                    bundle.putString("version", version);
                    bundle.putString("bpno", bpno);
                    // Fixes data_from to "server" for every row opened from this list.
                    bundle.putString("data_from", "server");
                    myFragment.setArguments(bundle);
                    FragmentManager fragmentManager = context.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Replaces android.R.id.content, so the reading screen covers the whole
                    // activity. addToBackStack lets Back return to the list.
                    fragmentTransaction.replace(android.R.id.content, myFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });
        }

    }


}
