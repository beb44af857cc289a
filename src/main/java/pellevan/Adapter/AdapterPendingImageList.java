/*
 * Lists meters still pending an image, showing each one's bpno and consumer, and opens the meter
 * image screen when a row's edit icon is tapped. Binding only copies two fields into the row's
 * text views. The click handler, set once per view holder, reads the row's comm address, consumer
 * and bpno, saves the comm address under "module_no" in the "my_pref" preferences, and passes all
 * three to a MeterImage fragment that replaces the activity's container. add() grows the caller's
 * own list without notifying the adapter.
 */
package pellevan.Adapter;

import pellevan.Fragment.MeterImage;
import pellevan.Model.MeterlistNG;
import pellevan.com.handheld.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AdapterPendingImageList extends RecyclerView.Adapter<AdapterPendingImageList.MyViewHolder> {
    /**
     * Overwritten on each bind, so it reflects the last row drawn, not the row that was tapped.
     */
    MeterlistNG meter;
    FragmentActivity context;
    /**
     * Filled only by the click handler; the values of the last tapped row stay here afterwards.
     */
    String meter_No;
    String consumer_No;
    String bpnumber;
    SharedPreferences.Editor editor;

    private List<MeterlistNG> meter_list;
    String version;
    ImageView edit_image;

    public AdapterPendingImageList(List<MeterlistNG> meter_list,FragmentActivity context) {
        this.meter_list = meter_list;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        meter = meter_list.get(position);

        Log.e("meter",meter.getCommAddr());
        // The meter_no view shows the bpno, while the click handler sends the comm address as
        // module_no.
        holder.meter_no.setText(meter.getBpno());
        holder.consumer_no.setText(meter.getConsumer());
    }

    @Override
    public int getItemCount() {
        return meter_list.size();
    }

    public void add(MeterlistNG meterlistNG)
    {
        meter_list.add(meterlistNG);

    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView meter_no;
        public TextView consumer_no;
        ImageView edit_image;


        public MyViewHolder(View view) {
            super(view);

            meter_no = view.findViewById(R.id.meter_no);
            consumer_no = view.findViewById(R.id.consumer_no);
            edit_image = view.findViewById(R.id.edit_image);

            edit_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looked up by getAdapterPosition at click time, because the holder and its
                    // listener are reused for different rows.
                    meter_No = meter_list.get(getAdapterPosition()).getCommAddr();
                    consumer_No=meter_list.get(getAdapterPosition()).getConsumer();
                    bpnumber=meter_list.get(getAdapterPosition()).getBpno();

                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background; String.valueOf turns a null address into the text "null".
                    SharedPreferences mPrefs = context.getSharedPreferences("my_pref", Context.MODE_PRIVATE);
                    editor = mPrefs.edit();
                    editor.putString("module_no", String.valueOf(meter_No));
                    editor.apply();


                    Fragment frag=new MeterImage ();
                    Bundle bundle=new Bundle();
                    bundle.putString("module_no",meter_No);
                    // Key case differs from the other entries ("Consumer_no"), so the receiving
                    // fragment must read it with exactly this spelling.
                    bundle.putString("Consumer_no",consumer_No);
                    bundle.putString("bpno",bpnumber);




                    frag.setArguments(bundle);

                    FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
                    // The container id must exist in the host activity's layout, or the commit
                    // fails when the transaction runs.
                    transaction.replace(R.id.fragment_container_view, frag);
                    // Kept on the back stack so Back returns to the pending-image list.
                    transaction.addToBackStack(null);
                    transaction.commit();

                }
            });

        }

    }
}
