/*
 * Base list adapter that inflates a row layout and builds one view holder per new row, storing it
 * in the view's tag so recycled rows reuse it. The constructor reads the layout and holder class
 * once from @InjectLayout and @InjectViewHolder on the concrete subclass. When they are absent,
 * getDefaultLayoutId and createViewHolder are used instead. Subclasses fill each row in
 * bindViewHolder. setItems only swaps the list and does not refresh the view.
 */
package io.nothing.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import io.nothing.android.annotations.InjectLayout;
import io.nothing.android.annotations.InjectViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public abstract class NothingAdapter<T> extends BaseAdapter {

    public List<T> items;
    protected T selectedItem;
    private Class viewHolderClass;
    private int layoutId;
    public final String simpleName =  getClass().getSimpleName();

    public Context context;

    public NothingAdapter(Context context) {
        this.context = context;
        if (getClass().isAnnotationPresent(InjectViewHolder.class)) {
            viewHolderClass = getClass().getAnnotation(InjectViewHolder.class).value();
        }
        if (getClass().isAnnotationPresent(InjectLayout.class)) {
            layoutId = getClass().getAnnotation(InjectLayout.class).value();
        }
    }

    abstract public int getDefaultLayoutId();

    abstract public NothingViewHolder createViewHolder(View view);

    abstract public void bindViewHolder(int position, NothingViewHolder _holder, T item);

    public void setSelectedItem(T selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView, which use items directly, are not
        // asked for any position.
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids follow list order, not item identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NothingViewHolder _holder = null;
        if (convertView == null) {

            if (layoutId != 0) {
                convertView = View.inflate(context, layoutId, null);
            } else {
                convertView = View.inflate(context, getDefaultLayoutId(), null);
            }

            if (viewHolderClass != null) {
                try {
                    // view holders are inner classes taking the adapter, or the parent adapter that
                    // declares them, and the row view; their constructor need not be public
                    Class adapterClass = viewHolderClass.getEnclosingClass() != null && viewHolderClass.getEnclosingClass().isInstance(this) ? viewHolderClass.getEnclosingClass() : this.getClass();
                    Constructor constructor = viewHolderClass.getDeclaredConstructor(adapterClass, View.class);
                    constructor.setAccessible(true);
                    _holder = (NothingViewHolder) constructor.newInstance(this, convertView);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            } else {
                _holder = createViewHolder(convertView);
            }

            // The tag carries the holder so that recycled views skip creation in the else branch.
            convertView.setTag(_holder);

        } else {
            _holder = (NothingViewHolder) convertView.getTag();
        }

        bindViewHolder(position, _holder, items.get(position));

        return convertView;
    }
}
