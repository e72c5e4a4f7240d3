/*
 * Edits one parent square and the set of child squares grouped under it, each picked in a dialog
 * from the squares passed to setItems. setItems must come first, because the selection methods
 * turn square numbers back into Square objects through squaresByNo. Every choice rewrites the
 * links on the Square objects themselves: the parent's child_no lists the child numbers, each
 * child's parent_no holds the parent number, and the previous links are cleared first.
 * OnFilterListener narrows the dialog options, OnCardClickListener reports each choice after the
 * card has updated, and OnDeleteClickListener fires after the delete button has unlinked the
 * group.
 */
package com.zendezo.manager.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendezo.manager.R;
import com.zendezo.manager.model.Square;
import com.zendezo.manager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SquareGroupCard extends LinearLayout {
    ImageView deleteButton;
    ZendezoDropdown parentDropdown;
    ZendezoDropdown childDropdown;
    TextView titleTextView;
    /**
     * Number lists shown in the two dialogs. A click rebuilds them through the filter listener;
     * without one they must already be set, because the click handlers read their length.
     */
    public String[] parentOptions;
    public String[] childOptions;

    private int selectedIndex;
    private Integer[] selectedChildIndices;

    private Square parent;
    private List<Square> children;

    List<Square> items;

    OnDeleteClickListener deleteListener;
    OnFilterListener filterListener;
    OnCardClickListener cardClickListener;
    /**
     * Maps square number to Square. setItems fills it and nothing clears it; dialog choices and
     * number lists are resolved through it.
     */
    private Map<String, Square> squaresByNo = new HashMap <> ();

    public SquareGroupCard(Context context) {
        super (context);
        init (context);
    }

    public SquareGroupCard(Context context, AttributeSet attrs) {
        super (context, attrs);
        init (context);
    }

    // 返回square编号在array中的下标, 未找到时返回array的长度
    int indexOfNo(Square square, String[] array) {
        // Counts the entries before the match: with {"A","B","C"}, B gives 1 and D gives 3. A null
        // square gives 0.
        int rt = 0;
        if (square != null) {
            for (String e : array) {
                if (e.equals (square.no)) {
                    break;
                }
                rt ++;
            }
        }
        return rt;
    }

    /**
     * no must be a number added by setItems, because setCardParent reads fields of the Square
     * looked up here.
     */
    void selectParent(int index, String no) {
        selectedIndex = index;
        setCardParent (squaresByNo.get (no));
    }

    private void init(Context c) {
        this.setOrientation (VERTICAL);
        LayoutInflater inflater = (LayoutInflater) getContext ().getSystemService (Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate (R.layout.square_group_card, this, true);
        // With attachToRoot true, inflate returns this card, so inject binds the card's own
        // fields. The listeners set below depend on those fields.
        ButterKnife.inject (view);
        deleteButton.setOnClickListener (new DeleteClickListener (this));
        parentDropdown.setOnClickListener (new ParentDropdownClickListener (this, c));
        childDropdown.setOnClickListener (new ChildDropdownClickListener (this, c));
    }

    /**
     * Replaces the children with the squares named in text, which are the numbers ticked in the
     * child dialog. The current list is emptied in place, so a list earlier passed to setCardChild
     * or returned by getCardChild is emptied and refilled too, and the old children lose their
     * parent_no first.
     */
    void applyChildSelection(Integer[] which, CharSequence[] text) {
        selectedChildIndices = which;
        StringBuffer childNo = new StringBuffer ();
        if (children != null) {
            for (Square child : children) {
                child.parent_no = null;
            }
            children.clear ();
        }
        else {
            children = new ArrayList <> ();
        }
        // Each number must be a key of squaresByNo. The numbers are joined with commas, so 3 and 5
        // give "3,5".
        for (int i = 0; i < text.length; i ++ ) {
            childNo.append (text[i]);
            children.add (squaresByNo.get (text[i]));
            if(i != text.length - 1) {
                childNo.append (",");
            }
        }
        setCardChild (children);
        childDropdown.setText (childNo.toString ());
    }

    /**
     * Returns the positions in array whose entry matches some square's number, in array order, or
     * null for a null or empty list. With {"A","B","C"} and squares C and A the result is [0, 2].
     * A number shared by two squares adds its position twice.
     */
    Integer[] indicesOf(List<Square> squares, String[] array) {

        Integer[] rt = null;
        if (squares != null && squares.size () != 0) {
            List <Integer> list = new ArrayList <> ();
            int idx = 0;
            for (String e : array) {
                for(Square square : squares){
                    if (e.equals (square.no)) {
                        list.add (idx);
                    }
                }
                idx ++;
            }
            rt = list.toArray (new Integer[0]);
        }

        return rt;
    }

    public List<Square> getCardChild() {
        return children;
    }

    /**
     * Returns null rather than an empty list when no child list has ever been set.
     */
    public List <String> getCardChildString() {
        List<String> childs = null;
        if(children != null) {
            childs = new ArrayList <> ();
            for(Square child : children) {
                childs.add (child.no);
            }
        }

        return childs;
    }

    public Square getCardParent() {
        return parent;
    }

    /**
     * Keeps the given list itself as children. Old children are unlinked first. The new ones get
     * parent_no, and the parent gets child_no, only when a parent is already set; otherwise
     * setCardParent links them later. child must not be null, since it is iterated for the text.
     */
    public void setCardChild(List<Square> child) {
        if (children != null) {
            for (Square c : children) {
                c.parent_no = null;
            }
        }
        children = child;
        if (getCardParent () != null) {
            for (Square square : children) {
                square.parent_no = getCardParent ().no;
            }
            getCardParent ().child_no = getCardChildString ();
        }
        StringBuffer childNo = new StringBuffer ();
        int i = 0;
        for(Square c : child) {
            childNo.append (c.no);
            if(i != child.size () - 1) {
                childNo.append (",");
            }
            i++;
        }
        childDropdown.setText (childNo.toString ());
    }

    /**
     * Each number must be a key added by setItems, because setCardChild reads the no of every
     * entry.
     */
    public void setCardChildString(List<String> childNo) {
        List<Square> child = new ArrayList <> ();
        for (String no : childNo) {
            child.add (squaresByNo.get (no));
        }
        setCardChild (child);
    }

    /**
     * Clears the old parent's child_no before linking, so a replaced parent keeps no child list.
     * parent must not be null. Reselecting the same square clears its child_no and rewrites it
     * only when a child list exists.
     */
    public void setCardParent(Square parent) {
        if (this.parent != null) {
            this.parent.child_no = null;
        }
        this.parent = parent;
        if (getCardChild () != null) {
            parent.child_no = getCardChildString ();
            for (Square square : getCardChild ()) {
                square.parent_no = parent.no;
            }
        }
        parentDropdown.setText (parent.no);
    }

    /**
     * Links each square in items whose number matches; with duplicate numbers the last match ends
     * up as the parent.
     */
    public void setCardParent(String no) {
        for (Square square : items) {
            if (square.no.equals (no)) {
                setCardParent (square);
            }
        }
    }

    /**
     * Adds to squaresByNo without removing earlier keys. A later square with the same number
     * replaces the earlier one in the map, while items keeps both.
     */
    public void setItems(List<Square> items) {
        this.items = items;
        int i = 0;
        for (Square square : items) {
            squaresByNo.put (square.no, square);
            i ++;
        }
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        cardClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        deleteListener = listener;
    }

    public void setOnFilterListener(OnFilterListener listener) {
        filterListener = listener;
    }

    public void setTitle(String title) {
        titleTextView.setText (title);
    }

    public interface OnDeleteClickListener {
        /**
         * 删除按钮点击回调函数
         *
         * @param view 传入的点击View(deleteButton)
         */
        void onDeleteClick(View view);
    }

    /**
     * Both methods receive the full items list, and the numbers of the returned squares become the
     * dialog options, in the returned order.
     */
    public interface OnFilterListener {
        List<Square> filterParents(List<Square> list);

        List<Square> filterChildren(List<Square> list);
    }

    public interface OnCardClickListener {
        /**
         * 选中父场回调
         *
         * @param square 被选中的父场
         */
        void onParentSelected(Square square, int n);

        /**
         * 选中子场回调
         *
         * @param list 被选中的子场(多选)
         */
        void onChildrenSelected(List<Square> list, Integer[] array);
    }

    /**
     * Unlinks the parent's child_no and each child's parent_no before notifying, so the listener
     * sees the squares already freed. The card's own parent and children fields are left as they
     * are.
     */
    private static class DeleteClickListener implements View.OnClickListener {
        final SquareGroupCard card;

        DeleteClickListener(SquareGroupCard squareGroupCard) {
            this.card = squareGroupCard;
        }

        @Override
        public void onClick(View view) {
            if (this.card.getCardParent() != null) {
                this.card.getCardParent().child_no = null;
            }
            if (this.card.getCardChild() != null) {
                for (Square child : this.card.getCardChild()) {
                    child.parent_no = null;
                }
            }
            if (this.card.deleteListener != null) {
                this.card.deleteListener.onDeleteClick(view);
            }
        }
    }

    private static class ParentDropdownClickListener implements View.OnClickListener {
        final SquareGroupCard card;
        final Context context;

        ParentDropdownClickListener(SquareGroupCard squareGroupCard, Context context) {
            this.card = squareGroupCard;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            // Options are rebuilt on every click, so they follow changes to items. Without a
            // filter, whatever parentOptions already holds is used.
            if (this.card.filterListener != null) {
                List<Square> filterParents = this.card.filterListener.filterParents(this.card.items);
                this.card.parentOptions = new String[filterParents.size()];
                int i = 0;
                for (Square square : filterParents) {
                    this.card.parentOptions[i] = square.no;
                    i++;
                }
            }
            // An empty option list shows a toast and opens no dialog.
            if (this.card.parentOptions.length == 0) {
                ToastUtil.getInstance().show("暂无可用的父场");
                return;
            }
            // The current parent's position is preselected. A parent missing from the options
            // yields the array length, and no parent yields 0.
            new MaterialDialog.Builder(this.context).title("操作").items(this.card.parentOptions).itemsCallbackSingleChoice(this.card.indexOfNo(this.card.getCardParent(), this.card.parentOptions), new ParentSelectionCallback(this)).positiveText("选择").show();
        }
    }

    private static class ParentSelectionCallback
    implements MaterialDialog.ListCallbackSingleChoice
    {
        final ParentDropdownClickListener clickListener;

        ParentSelectionCallback(final ParentDropdownClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public boolean onSelection(final MaterialDialog dialog, final View view, final int n, final CharSequence charSequence) {
            // n is the position in parentOptions and charSequence the chosen number. The card
            // updates before the listener runs, so getCardParent already returns the new square.
            this.clickListener.card.selectParent(n, charSequence.toString());
            if (this.clickListener.card.cardClickListener != null) {
                this.clickListener.card.cardClickListener.onParentSelected(this.clickListener.card.getCardParent(), n);
            }
            return true;
        }
    }

    private static class ChildDropdownClickListener implements View.OnClickListener {
        final SquareGroupCard card;
        final Context context;

        ChildDropdownClickListener(SquareGroupCard squareGroupCard, Context context) {
            this.card = squareGroupCard;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            if (this.card.filterListener != null) {
                List<Square> filterChildren = this.card.filterListener.filterChildren(this.card.items);
                this.card.childOptions = new String[filterChildren.size()];
                int i = 0;
                for (Square square : filterChildren) {
                    this.card.childOptions[i] = square.no;
                    i++;
                }
            }
            if(this.card.childOptions.length == 0) {
                ToastUtil.getInstance().show("暂无可用的子场");
                return ;
            }
            // The current children are pre-ticked; indicesOf gives null when there are none.
            new MaterialDialog.Builder(this.context).title("操作").items(this.card.childOptions).itemsCallbackMultiChoice(this.card.indicesOf(this.card.getCardChild(), this.card.childOptions), new ChildSelectionCallback(this)).positiveText("选择").show();
        }
    }

    private static class ChildSelectionCallback
    implements MaterialDialog.ListCallbackMultiChoice
    {
        final ChildDropdownClickListener clickListener;

        ChildSelectionCallback(final ChildDropdownClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public boolean onSelection(final MaterialDialog dialog, final Integer[] array, final CharSequence[] charSequence) {
            // array holds the ticked positions and charSequence their numbers. The card updates
            // first, so getCardChild returns the new list.
            this.clickListener.card.applyChildSelection(array, charSequence);
            if (this.clickListener.card.cardClickListener != null) {
                this.clickListener.card.cardClickListener.onChildrenSelected(this.clickListener.card.getCardChild(), array);
            }
            return true;
        }
    }
}
