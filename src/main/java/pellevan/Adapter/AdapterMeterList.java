/*
 * Lists meters and opens the RTC screen for the row whose edit icon is tapped. Each row shows its
 * BP number and consumer. A click copies the row's comm address, consumer, BP number and version
 * into a Bundle and places SetRtcFragment in the activity's fragment container, with a back-stack
 * entry.
 */
package pellevan.Adapter;

import pellevan.Fragment.SetRtcFragment;
import pellevan.Model.MeterlistNG;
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

public class AdapterMeterList extends RecyclerView.Adapter<AdapterMeterList.MyViewHolder> {


    private List<MeterlistNG> meter_list;
    FragmentActivity context;
    MeterlistNG meter;
    /**
     * These hold the values of the most recently clicked row and are rewritten on each click.
     */
    String meter_No,bpnumber,consumer_No,version;
    ImageView edit_image;

    public AdapterMeterList(List<MeterlistNG> meter_list, FragmentActivity context) {
        this.meter_list = meter_list;
        this.context = context;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_item, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        meter = meter_list.get(position);
        Log.e("meter", meter.getCommAddr());
        // The meter_no view shows the BP number. The comm address is only logged and later sent as
        // module_no.
        holder.meter_no.setText(meter.getBpno());
        holder.consumer_no.setText(meter.getConsumer());


    }

    @Override
    public int getItemCount() {
        return meter_list.size();
    }


    /**
     * Appends to the list passed to the constructor. The caller must notify the adapter for the
     * row to appear.
     */
    public void add(MeterlistNG meter) {
        meter_list.add(meter);

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView meter_no, consumer_no;
        ImageView edit_image;


        public MyViewHolder(View itemView) {
            super(itemView);
            meter_no = itemView.findViewById(R.id.meter_no);
            consumer_no = itemView.findViewById(R.id.consumer_no);
            edit_image = itemView.findViewById(R.id.edit_image);
            edit_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    meter_No=meter_list.get(getAdapterPosition()).getCommAddr();
                    consumer_No=meter_list.get(getAdapterPosition()).getConsumer();
                    bpnumber=meter_list.get(getAdapterPosition()).getBpno();
                    // Unlike the complaint adapter, this one also passes the version, and there is
                    // no flag check: every click opens SetRtcFragment.
                    version=meter_list.get(getAdapterPosition()).getVersion();

                    Fragment myFragment = new SetRtcFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("module_no", meter_No);
                    bundle.putString("Consumer_no", consumer_No);
                    bundle.putString("bpno", bpnumber);
                    bundle.putString("version", version);
                    myFragment.setArguments(bundle);
                    FragmentManager fragmentManager = context.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Replaces only the fragment_container_view, not the whole activity content,
                    // so views outside that container stay visible.
                    fragmentTransaction.replace(R.id.fragment_container_view, myFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });
        }

    }


}
