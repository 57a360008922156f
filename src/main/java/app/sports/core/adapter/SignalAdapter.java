/*
 * Shows one row per cast device, with the row's text set to the device name. setDevices swaps in a
 * new list and redraws, and getCount treats a null list as empty. Item ids are just positions. A
 * recycled convertView is reused when given, so only the name text is set again.
 */
package app.sports.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.seldanex.kangeqiu11.R;

import java.util.List;

/**
 * The cast devices found, one name a row, in the share dialog's device list.
 */
public class SignalAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Not final: setDevices replaces it whole, and the caller's list is held by reference.
     */
    private List<LelinkServiceInfo> devices;

    public SignalAdapter(Context context, List<LelinkServiceInfo> devices) {
        this.context = context;
        this.devices = devices;
    }

    public void setDevices(List<LelinkServiceInfo> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return devices == null ? 0 : devices.size();
    }

    @Override
    public LelinkServiceInfo getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cast_device, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_device_name)).setText(getItem(position).getName());
        return convertView;
    }
}
