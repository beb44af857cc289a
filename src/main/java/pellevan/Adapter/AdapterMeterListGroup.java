/*
 * Shows a list of group-reading entries, each row with a module value and its strength, and opens
 * a reading screen for the row whose edit icon is tapped. onBindViewHolder fills the two text
 * views from the list item at each position. The click listener, set once per view holder, reads
 * that row's data again by adapter position, adds coordinates stored in the "my_pref" preferences,
 * and swaps a ReadingData fragment into the activity's container. The caller's list is kept by
 * reference, so add() grows that same list, and the caller must notify the adapter before the new
 * row is drawn.
 */
package pellevan.Adapter;

import pellevan.Fragment.ReadingData;
import pellevan.Model.ModelForGroupReading;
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

public class AdapterMeterListGroup extends RecyclerView.Adapter<AdapterMeterListGroup.MyViewHolder> {
    /**
     * Overwritten on every bind, so it holds the last item bound, not the item that was clicked.
     */
    ModelForGroupReading model_reading;
    FragmentActivity context;
    /**
     * Shared by all rows and set only inside the click handler, just before the bundle is built.
     */
    private String meter_No;
    private String strengh;

    private List<ModelForGroupReading> model_list;

    SharedPreferences pref;
    /**
     * These keep their values between clicks: when no "lat" key is stored, the previous click's
     * coordinates, or null on the first click, go into the bundle.
     */
    String lat;
    String lon;
    public AdapterMeterListGroup(List<ModelForGroupReading> model_list,FragmentActivity context) {
        this.model_list = model_list;
        this.context=context;
    }

    @NonNull
    @Override
    public AdapterMeterListGroup.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {



        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_item_group, parent, false);

        return new AdapterMeterListGroup.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterMeterListGroup.MyViewHolder holder, int position) {
        // Rows are bound lazily as they scroll into view, so the "pos" log shows only the
        // positions drawn so far.
        model_reading = model_list.get(position);
        Log.e("pos",String.valueOf(position));

        holder.module.setText(model_reading.getModule());
        Log.e("module",model_reading.getModule());

        holder.strength_module.setText(model_reading.getStrenght());
        Log.e("strengh",model_reading.getStrenght());

    }

    @Override
    public int getItemCount() {

        // RecyclerView asks for the count many times per layout pass, so this line logs often.
        Log.e("list_size", String.valueOf(model_list.size()));
        return model_list.size();
    }

    public void add(ModelForGroupReading model)
    {
        model_list.add(model);

    }


    /**
     * Inner (non-static) class, so its listener can reach the adapter's list, context and shared
     * fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView strength_module, module;
        ImageView edit_image;
        public MyViewHolder(View view) {
            super(view);

            strength_module = view.findViewById(R.id.strength_module);
            module = view.findViewById(R.id.meter_no_module);

            edit_image = view.findViewById(R.id.edit_image_group);
            edit_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The listener is installed once per holder while holders are reused for other
                    // rows, so the row is looked up by getAdapterPosition at click time rather
                    // than by a captured position.
                    meter_No = model_list.get(getAdapterPosition()).getModule();
                    strengh= model_list.get(getAdapterPosition()).getStrenght();



                    pref = context.getSharedPreferences("my_pref", Context.MODE_PRIVATE);
                    // The null default only tests whether the key exists; the reads below then use
                    // " " and "" as fallbacks.
                    if(pref.getString("lat",null)!=null) {
                        lat = pref.getString("lat", " ");
                        lon = pref.getString("lon", "");
                    }



                    Fragment frag=new ReadingData();
                    Bundle bundle=new Bundle();
                    bundle.putString("module_no",meter_No);
                    // Both module_no and consumer carry the module value taken from the row.
                    bundle.putString("consumer",meter_No);
                    bundle.putString("lat",lat);
                    bundle.putString("lon",lon);
                    // Fixed extras, the same on every click.
                    bundle.putString("version","AMTB1");
                    bundle.putString("flag","true");
                    bundle.putString("data_from","Device");

                    frag.setArguments(bundle);

                    // Needs a FragmentActivity for the support fragment manager, and
                    // R.id.fragment_container_view must exist in that activity's layout.
                    FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragment_container_view, frag);
                    // Adding the transaction to the back stack makes Back restore this list
                    // instead of leaving the activity.
                    transaction.addToBackStack(null);
                    transaction.commit();

                }
            });

        }

    }


}
