/*
 * Lists complaint rows and opens a detail screen for the row whose edit icon is tapped. Binding
 * fills two text views from each MeterlistNG. The click handler copies that row's meter, consumer
 * and complaint fields into a Bundle, then uses the row's flag to show either the information
 * fragment or the resolve fragment over the whole activity content. The list passed to the
 * constructor is kept by reference, so add and the caller share the same list.
 */
package pellevan.Adapter;

import pellevan.Fragment.ComplaintsInformationFragment;
import pellevan.Fragment.ComplaintsResolveFragment;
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

public class AdapterComplainList extends RecyclerView.Adapter<AdapterComplainList.MyViewHolder> {


    /**
     * The list is kept as given, not copied. Changes the caller makes show up here once the
     * adapter is notified.
     */
    private List<MeterlistNG> complaint_list;
    FragmentActivity context;
    MeterlistNG complaint;
    /**
     * These hold the values of the most recently tapped row. Every click overwrites them before
     * building the Bundle.
     */
    String meter_No,bpnumber,consumer_No,subject,remark,complain_date,raised_by,complaints_No,flag;
    ImageView edit_image;

    public AdapterComplainList(List<MeterlistNG> complaint_list, FragmentActivity context) {
        this.complaint_list = complaint_list;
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
        // complaint is reassigned on every bind, so it only reflects the last row bound, not the
        // row that was clicked.
        complaint = complaint_list.get(position);
        Log.e("meter", complaint.getCommAddr());
        // The view named meter_no shows the BP number. The comm address is only logged here, and
        // on click it is sent as module_no.
        holder.meter_no.setText(complaint.getBpno());
        holder.consumer_no.setText(complaint.getConsumer());


    }

    @Override
    public int getItemCount() {
        return complaint_list.size();
    }


    /**
     * Appends to the shared list without notifying the adapter. The caller must notify it for the
     * row to appear.
     */
    public void add(MeterlistNG complaint) {
        complaint_list.add(complaint);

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
                    // getAdapterPosition is read at click time, so the handler uses the row's
                    // current position even if items have shifted since binding.
                    meter_No=complaint_list.get(getAdapterPosition()).getCommAddr();
                    consumer_No=complaint_list.get(getAdapterPosition()).getConsumer();
                    bpnumber=complaint_list.get(getAdapterPosition()).getBpno();


                    //----------complaints data---------------//
                    subject = complaint_list.get(getAdapterPosition()).getSubject();
                    remark = complaint_list.get(getAdapterPosition()).getDescription();
                    complain_date = complaint_list.get(getAdapterPosition()).getComplaint_Date();
                    raised_by = complaint_list.get(getAdapterPosition()).getComp_raised_by();
                    complaints_No = complaint_list.get(getAdapterPosition()).getComp_id();
                    flag = complaint_list.get(getAdapterPosition()).getFlag();


                    // The flag picks the screen: "complaints_inf" opens the information fragment,
                    // "complaints_resolve" opens the resolve fragment, and any other value does
                    // nothing. equals is called on the flag, so each row needs a non-null flag.
                    if (flag.equals("complaints_inf"))
                    {
                        Fragment myFragment = new ComplaintsInformationFragment();
                        Bundle bundle = new Bundle();
                        // Both branches send the same eight keys with the same values. Only the
                        // fragment class differs.
                        bundle.putString("module_no", meter_No);
                        bundle.putString("Consumer_no", consumer_No);
                        bundle.putString("bpno", bpnumber);
                        bundle.putString("subject", subject);
                        bundle.putString("remark", remark);
                        bundle.putString("complain_date", complain_date);
                        bundle.putString("raised_by", raised_by);
                        bundle.putString("complaints_No", complaints_No);
                        myFragment.setArguments(bundle);

                        FragmentManager fragmentManager = context.getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // Replacing android.R.id.content swaps out the activity's whole content
                        // view. addToBackStack lets Back return to this list.
                        fragmentTransaction.replace(android.R.id.content, myFragment);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }
                    else if (flag.equals("complaints_resolve")){
                        Fragment myFragment = new ComplaintsResolveFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("module_no", meter_No);
                        bundle.putString("Consumer_no", consumer_No);
                        bundle.putString("bpno", bpnumber);
                        bundle.putString("subject", subject);
                        bundle.putString("remark", remark);
                        bundle.putString("complain_date", complain_date);
                        bundle.putString("raised_by", raised_by);
                        bundle.putString("complaints_No", complaints_No);
                        myFragment.setArguments(bundle);

                        FragmentManager fragmentManager = context.getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(android.R.id.content, myFragment);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }



                }
            });
        }

    }


}
