/*
 * Shows phone country codes, one row per entry with its Chinese name and code, and reports a
 * tapped code through OnItemSelectedListener. It also gives SectionItemDecoration each row's
 * section from the entry's index, so the list can draw section headers. setItems replaces the
 * whole list and redraws.
 */
package app.main.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.kangeqiu.bean.CountryCode;
import com.seldanex.kangeqiu11.R;

import java.util.ArrayList;
import java.util.List;

import app.main.core.util.SectionItemDecoration;

/**
 * 区号列表：国家或地区名与区号，点击回调所选区号
 */
public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.ViewHolder> implements SectionItemDecoration.Sections {

    public interface OnItemSelectedListener {
        void onItemSelected(String code);
    }

    private final Activity activity;
    private final List<CountryCode> items = new ArrayList<>();
    private OnItemSelectedListener listener;

    public CountryCodeAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies the entries into the adapter's own list; null leaves it empty.
     */
    public void setItems(List<CountryCode> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * This is the adapter's live list, not a copy; a change to it needs a notify call to show.
     */
    public List<CountryCode> getItems() {
        return items;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public String getSection(int position) {
        // The decoration compares this with the previous row's value to decide where a header
        // goes.
        return items.get(position).getIndex();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_country_code, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CountryCode item = items.get(position);
        holder.name.setText(item.name_zh);
        // Formatted through the symbol_plus string resource, with the code as its argument.
        holder.code.setText(activity.getString(R.string.symbol_plus, item.code));
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after binding still receives the code;
            // with none set, a tap does nothing.
            if (listener != null) listener.onItemSelected(item.code);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, code;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_country_name);
            code = itemView.findViewById(R.id.tv_country_code);
        }
    }
}
