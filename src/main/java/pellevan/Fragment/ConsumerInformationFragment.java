/*
 * Displays one consumer's meter details in a layout of text views, using strings passed in the
 * fragment's arguments. onCreateView inflates the layout, calls the empty listener hook, binds the
 * view fields, then copies seven argument strings into them when arguments exist. The click
 * handler and listener hook contain no code.
 */
package pellevan.Fragment;

import pellevan.com.handheld.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class ConsumerInformationFragment extends Fragment implements View.OnClickListener{

    TextView meter_no_et,bpnumner_et,latitude_et,
            longitude_et,address_et,distance_et,name_et;
    String meter_no;
    String lat, lon,distance,Name,Address,bpno;
    View view;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_consumer_information,container,false);
        set_onclicklitioner();
        // This must run before the setText calls below, because the TextView fields stay null
        // until it binds them to the freshly inflated layout.
        find_view_by_id(view);

        Bundle bundle = getArguments();
        // Without arguments, every text view keeps whatever text the layout defines; a missing key
        // makes getString return null.
        if (bundle != null) {
            meter_no = bundle.getString("meter_no");
            lat = bundle.getString("lat");
            lon = bundle.getString("lon");
            distance = bundle.getString("distance");
            Name = bundle.getString("name");
            Address = bundle.getString("address");
            bpno = bundle.getString("bpno");

            meter_no_et.setText(meter_no);
            latitude_et.setText(lat);
            longitude_et.setText(lon);
            distance_et.setText(distance);
            name_et.setText(Name);
            address_et.setText(Address);
            bpnumner_et.setText(bpno);
        }

        return view;
    }

    public void find_view_by_id(View view){
        meter_no_et = view.findViewById(R.id.metere_no_et);
        address_et = view.findViewById(R.id.address_et);
        name_et = view.findViewById(R.id.name_et);
        distance_et = view.findViewById(R.id.distance_et);
        latitude_et = view.findViewById(R.id.latitude_et);
        longitude_et = view.findViewById(R.id.longitude_et);
        bpnumner_et = view.findViewById(R.id.bpnumner_et);
    }
    /**
     * Currently registers nothing, so no view is wired to onClick here.
     */
    public void set_onclicklitioner(){
    }
    @Override
    public void onClick(View v) {

    }
}
