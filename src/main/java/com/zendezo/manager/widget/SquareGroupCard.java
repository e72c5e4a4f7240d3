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

import com.zendezo.manager.R;
import com.zendezo.manager.model.Square;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Card linking one parent Square to child Squares; it keeps the parent's child_no and each child's
 * parent_no matching what the card shows.
 */
public class SquareGroupCard extends LinearLayout {
    ImageView deleteButton;
    ZendezoDropdown parentDropdown;
    ZendezoDropdown childDropdown;
    TextView titleTextView;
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
        // A null square also gives 0, so the first option is preselected.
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
     * The square is looked up by no, so setItems must have run first.
     */
    void selectParent(int index, String no) {
        selectedIndex = index;
        setCardParent (squaresByNo.get (no));
    }

    private void init(Context c) {
        this.setOrientation (VERTICAL);
        LayoutInflater inflater = (LayoutInflater) getContext ().getSystemService (Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate (R.layout.square_group_card, this, true);
        ButterKnife.inject (view);
        // Listeners are attached after inject because the view fields are null until then.
        deleteButton.setOnClickListener (new SquareGroupCard$1 (this));
        parentDropdown.setOnClickListener (new SquareGroupCard$2 (this, c));
        childDropdown.setOnClickListener (new SquareGroupCard$3 (this, c));
    }

    void applyChildSelection(Integer[] which, CharSequence[] text) {
        selectedChildIndices = which;
        StringBuffer childNo = new StringBuffer ();
        // Old children are unlinked and the list is emptied in place before the new nos are added.
        if (children != null) {
            for (Square child : children) {
                child.parent_no = null;
            }
            children.clear ();
        }
        else {
            children = new ArrayList <> ();
        }
        for (int i = 0; i < text.length; i ++ ) {
            childNo.append (text[i]);
            // A no that was not passed to setItems adds a null entry.
            children.add (squaresByNo.get (text[i]));
            if(i != text.length - 1) {
                childNo.append (",");
            }
        }
        setCardChild (children);
        childDropdown.setText (childNo.toString ());
    }

    Integer[] indicesOf(List<Square> squares, String[] array) {

        // Null when there are no squares; otherwise the indices follow array order, and squares
        // that are not in array are skipped.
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

    public List <String> getCardChildString() {
        // Null if children were never set, empty if they were set to an empty list.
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

    public void setCardChild(List<Square> child) {
        // Old children are unlinked before the new list is adopted, and child must not be null.
        // With no parent yet, the new children keep parent_no null until setCardParent runs.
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
        // The nos are joined by commas, e.g. "A1,A2".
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

    public void setCardChildString(List<String> childNo) {
        List<Square> child = new ArrayList <> ();
        for (String no : childNo) {
            child.add (squaresByNo.get (no));
        }
        setCardChild (child);
    }

    public void setCardParent(Square parent) {
        // The old parent's child_no is cleared before switching, then the current children are
        // linked to the new parent.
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

    public void setCardParent(String no) {
        // Every square with this no is applied in turn, so if nos repeat, the last match stays.
        for (Square square : items) {
            if (square.no.equals (no)) {
                setCardParent (square);
            }
        }
    }

    public void setItems(List<Square> items) {
        this.items = items;
        int i = 0;
        for (Square square : items) {
            // A later square with the same no replaces the earlier one in the map.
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

    /**
     * Called after the card has unlinked its parent and children.
     */
    public interface OnDeleteClickListener {
        /**
         * 删除按钮点击回调函数
         *
         * @param p0 传入的点击View(deleteButton)
         */
        void onDeleteClick(View p0);
    }

    /**
     * Results are read on each dropdown click and must not be null.
     */
    public interface OnFilterListener {
        List<Square> filterParents(List<Square> list);

        List<Square> filterChildren(List<Square> list);
    }

    /**
     * Both callbacks run after the card has already applied the selection.
     */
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
}
