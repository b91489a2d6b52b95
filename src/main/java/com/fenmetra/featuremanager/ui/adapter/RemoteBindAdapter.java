/*
 * Edits a list of remote-bind rules, one row per rule, each with a package name, install
 * condition, action type, dialog texts and a positive-button action. bind fills a row from its
 * RemoteBindItem, wires the spinners and the remove icon, and records the row view in itemViews by
 * position. Changes flow back only through ItemListener. onViewDetachedFromWindow reports a row's
 * current inputs, and the remove icon reports the bound item. refresh sets refreshing around
 * notifyDataSetChanged.
 */
package com.fenmetra.featuremanager.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenmetra.featuremanager.widget.SpinnerView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import com.fenmetra.common.widget.recycler.BaseRecyclerAdapter;

import unnamed.LayoutResources;
import unnamed.RemoteBindItem;
import unnamed.ResourceIds;

/**
 * Editable list of RemoteBindItem rows. Edits reach the listener as a freshly built rule, and removals
 * as the rule the row was bound with.
 */
public class RemoteBindAdapter extends BaseRecyclerAdapter<RemoteBindItem> {

    /**
     * May stay null; every callback site checks it before calling.
     */
    public ItemListener listener;
    /**
     * Maps bind-time position to row view; a later bind at the same position replaces the entry.
     * Hashtable rejects null keys and values, which holds here since a holder's itemView is never
     * null.
     */
    public Map<Integer, View> itemViews = new Hashtable<>();

    /**
     * True only inside refresh; onViewDetachedFromWindow checks it before reporting.
     */
    public boolean refreshing = false;

    public RemoteBindAdapter(Context context, List<RemoteBindItem> itemList, int layoutId) {
        super(context, itemList, layoutId);
    }

    @Override
    public RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        return new BindViewItem(LayoutInflater.from(mContext)
                .inflate(LayoutResources.item_bind, parent, false));
    }

    /**
     * While the flag is set, onViewDetachedFromWindow sends no onChange, so values written into rows during the rebuild
     * are not reported as edits. The map is cleared first so that only positions bound again are
     * kept.
     */
    public void refresh() {
        refreshing = true;
        itemViews.clear();
        notifyDataSetChanged();
        refreshing = false;
    }

    /**
     * Returns the live map itself, so the caller sees later binds and can alter the adapter's
     * entries.
     */
    public Map<Integer, View> getItemViews() {
        return itemViews;
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position, RemoteBindItem item) {
        if(holder instanceof BindViewItem) {
            ((BindViewItem)holder).bind(position, item);
        }
    }

    /**
     * onChange's index comes from getAdapterPosition at detach time and may be
     * RecyclerView.NO_POSITION. onRemove's index is the position captured when the row was last
     * bound.
     */
    public interface ItemListener {
        void onChange(int index, RemoteBindItem newRule);
        void onRemove(int index, RemoteBindItem pastRule);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the row's current inputs into a new RemoteBindItem before handing the holder to the base
     * class. Spinner fields store the selected value, not its index.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Views are found by id on the itemView rather than through holder fields, so a missing id
        // yields null and the reads below throw a NullPointerException.
        View itemView = holder.itemView;
        EditText mEditPackage = itemView.findViewById(ResourceIds.edit_package);
        SpinnerView mSpinnerType = itemView.findViewById(ResourceIds.spinner_type);
        SpinnerView mSpinnerActionType = itemView.findViewById(ResourceIds.spinner_action_type);
        EditText mEditTitle = itemView.findViewById(ResourceIds.edit_title);
        EditText mEditMessage = itemView.findViewById(ResourceIds.edit_message);
        EditText mEditPositive = itemView.findViewById(ResourceIds.edit_positive);
        SpinnerView mPositiveAction = itemView.findViewById(ResourceIds.positive_action);
        EditText mEditActionExt = itemView.findViewById(ResourceIds.edit_action_ext);

        // A new object is built instead of editing the bound item, so the list entry itself is not
        // changed here.
        RemoteBindItem rule = new RemoteBindItem();
        rule.setPackageName(mEditPackage.getText().toString());
        // For example, picking "Not installed" stores 2, the value paired with that label in
        // typeValues.
        rule.setType(mSpinnerType.getCurrAction());
        rule.setActionType(mSpinnerActionType.getCurrAction());
        rule.setTitle(mEditTitle.getText().toString());
        rule.setMessage(mEditMessage.getText().toString());
        rule.setPositiveText(mEditPositive.getText().toString());
        rule.setPositiveType(mPositiveAction.getCurrAction());
        rule.setPositiveExt(mEditActionExt.getText().toString());

        // A report is sent on every detach outside refresh, whether or not the user changed
        // anything.
        if(listener != null && !refreshing) {
            listener.onChange(holder.getAdapterPosition(), rule);
        }

        super.onViewDetachedFromWindow(holder);
    }

    public class BindViewItem extends BaseHolder {

        @BindView(ResourceIds.edit_package)
        public EditText mEditPackage;
        @BindView(ResourceIds.spinner_type)
        public SpinnerView mSpinnerType;
        @BindView(ResourceIds.spinner_action_type)
        public SpinnerView mSpinnerActionType;
        @BindView(ResourceIds.edit_title)
        public EditText mEditTitle;
        @BindView(ResourceIds.edit_message)
        public EditText mEditMessage;
        @BindView(ResourceIds.edit_positive)
        public EditText mEditPositive;
        @BindView(ResourceIds.positive_action)
        public SpinnerView mPositiveAction;
        @BindView(ResourceIds.edit_action_ext)
        public EditText mEditActionExt;
        @BindView(ResourceIds.action_ext_layout)
        public TextInputLayout mActionExtLayout;
        @BindView(ResourceIds.iv_remove)
        public ImageView mIvRemove;
        @BindView(ResourceIds.ll_dialog)
        public LinearLayout mLlDialog;

        /**
         * Labels and values are parallel arrays: the label at index i stands for the value at i,
         * so both arrays of a pair must keep the same length and order.
         */
        public String[] typeLabels = {"Installed", "Not installed"};
        public int[] typeValues = { 1 , 2};
        public String[] actionLabels = { "Exit software" , "Toast hint" , "Mandatory dialog prompt" , "do nothing"};
        public int[] actionValues = { 1 , 2 , 3 , 4 };
        public String[] positiveLabels = {"No action", "Adicionar grupo QQ", "Jump browser" , "Exit App" , "Share content"};
        public int[] positiveValues = { 0 , 1 , 2 , 3 , 4 };

        public BindViewItem(View itemView) {
            super(itemView);
        }

        public void bind(int position, RemoteBindItem data) {
            // Marking the holder non-recyclable keeps RecyclerView from handing this row to
            // another position. This way the view stored in itemViews and the text typed into it
            // stay with this rule.
            setIsRecyclable(false);
            itemViews.put(position, itemView);
            mEditPackage.setText(data.getPackageName());
            mSpinnerType.setActions(typeLabels, typeValues);
            mSpinnerType.setCurrAction(data.getType());
            mSpinnerActionType.setActions(actionLabels, actionValues);
            /*dialog*/
            mSpinnerActionType.setOnItemSelectedListener((index, action) -> {
                // Values 2 (Toast hint) and 3 (Mandatory dialog prompt) show the dialog fields; 1
                // and 4 hide them.
                if (action == 2 || action == 3){
                    mLlDialog.setVisibility(View.VISIBLE);
                } else {
                    mLlDialog.setVisibility(View.GONE);
                }
            });
            mSpinnerActionType.setCurrAction(data.getActionType());
            mEditTitle.setText(data.getTitle());
            mEditMessage.setText(data.getMessage());
            mEditPositive.setText(data.getPositiveText());
            mEditActionExt.setText(data.getPositiveExt());
            mPositiveAction.setActions(positiveLabels, positiveValues);
            // Changing the positive action updates the extra input's visibility and hint through
            // updateExtLayout.
            mPositiveAction.setOnItemSelectedListener((index, action) -> updateExtLayout(action, mActionExtLayout));
            mPositiveAction.setCurrAction(data.getPositiveType());
            /*remove*/
            mIvRemove.setOnClickListener(v -> {
                if(listener != null) {
                    listener.onRemove(position, data);
                }
            });
        }

        public final void updateExtLayout(int type, TextInputLayout layout) {
            // Example: value 2 (Jump browser) shows the input with the URL hint, while 3 (Exit
            // App), 0 (No action) and any unknown value hide it.
            switch (type) {
                case 1:
                    layout.setVisibility(View.VISIBLE);
                    layout.setHint("Please enter the QQ group Key (please apply Baidu QQ group official website)");
                    break;
                case 2:
                    layout.setVisibility(View.VISIBLE);
                    layout.setHint("Please enter the URL that you need to jump");
                    break;
                case 3:
                    layout.setVisibility(View.GONE);
                    break;
                case 4:
                    layout.setVisibility(View.VISIBLE);
                    layout.setHint("Please enter the sharing content");
                    break;

                default:
                    layout.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
