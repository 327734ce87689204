/*
 * Keeps an ordered list of IItem rows and shows each through a layout the row chooses.
 * getItemViewType returns that layout id, onCreateViewHolder inflates it as a data-binding, and
 * onBindViewHolder sets the row as the binding's variable, flushes it and then hands the row its
 * view. The click and long-click listeners are optional fields read again at click time. addItem,
 * removeItem and clear change only the list, so calling RecyclerView's notify methods is left to
 * the caller.
 */
package com.norvezo.library.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Data-binding list adapter: each row is an IItem whose layout is its view type; the row is bound
 * to the layout variable getVariableId() and then handed the row view through getParentView.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<MultiTypeAdapter.ViewHolder> {

    public interface IItem {
        int getLayout();

        int getVariableId();

        void getParentView(View v);
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final List<IItem> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as view type, so rows sharing a layout share recycled
        // holders, and onCreateViewHolder gets that id back as viewType.
        return items.get(position).getLayout();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        IItem item = items.get(position);
        // Row listeners go on first, so a click handler the layout binds on its root wins.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time, not captured at bind time, because rows can
                    // move after binding; NO_POSITION means the row no longer maps to an adapter
                    // item.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && onItemClickListener != null)
                        onItemClickListener.onClick(v, pos);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getAdapterPosition();
                    // Returning true marks the long press as handled so no click follows it; false
                    // leaves it unconsumed.
                    if (pos == RecyclerView.NO_POSITION || onItemLongClickListener == null)
                        return false;
                    onItemLongClickListener.onClick(v, pos);
                    return true;
                }
            });
        }
        // setVariable returns false without error if the layout has no variable with this id, so a
        // wrong getVariableId leaves the row unbound. executePendingBindings applies the values
        // now rather than on the next frame, so a recycled row does not briefly show its previous
        // item.
        holder.binding.setVariable(item.getVariableId(), item);
        holder.binding.executePendingBindings();
        // Called after binding, so the item receives a view already filled with its data.
        item.getParentView(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null row (a model that builds no item) is skipped.
     */
    public void addItem(IItem item) {
        if (item != null)
            items.add(item);
    }

    /**
     * position must lie in 0..size or List.add throws IndexOutOfBoundsException; a null item is
     * skipped as in addItem(IItem).
     */
    public void addItem(int position, IItem item) {
        if (item != null)
            items.add(position, item);
    }

    public void removeItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..size-1.
        items.remove(position);
    }

    public IItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Index of the row, or -1 when it is not in the list.
     */
    public int findPos(IItem item) {
        // Matches with equals, so with duplicate rows the first equal one is found.
        return items.indexOf(item);
    }

    /**
     * The live row list, not a copy.
     */
    public List<IItem> getValues() {
        // Rows added through this list bypass the null check of addItem.
        return items;
    }

    public void clear() {
        items.clear();
    }

    /**
     * Rows bound while the listener was null get no click listener until they are bound again;
     * rows already holding one read this field at click time, so setting null silences them.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
}
