/*
 * RecyclerView adapter that shows one loading placeholder row for each entry of the given list and
 * ignores what the entries contain; an empty list shows no rows.
 */
package pellevan.Fragment;

import pellevan.com.handheld.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class Empty_Adpater extends RecyclerView.Adapter<Empty_Adpater.viewholder> {

    private LayoutInflater inflater;
    private ArrayList<String> ArrayList;
    public Empty_Adpater(Context context, ArrayList<String> ArrayList_me) {
        inflater = LayoutInflater.from(context);
        this.ArrayList = ArrayList_me;
    }

    @Override
    public viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.empty_pleasewait, parent, false);
        return new viewholder(view);
    }

    @Override
    public void onBindViewHolder(viewholder holder, int position) {



                // Every row gets the same fixed text, whatever its position.
                holder.wait_txt.setText("LOADING PLEASE WAIT.....");


    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in, so a list of 3 strings gives 3 placeholder
        // rows.
        return ArrayList.size();
    }

    class viewholder extends RecyclerView.ViewHolder {
        TextView wait_txt;

        public viewholder(View itemView) {
            super(itemView);
            wait_txt = itemView.findViewById(R.id.wait_txt);

        }



    }
}
