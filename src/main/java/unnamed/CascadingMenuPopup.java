package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.MenuPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a menu and its submenus as cascading popups next to an anchor view.
 */
public final class CascadingMenuPopup extends MenuPopup implements MenuPresenter, View.OnKeyListener,
        PopupWindow.OnDismissListener {
    public static final int ITEM_LAYOUT = R.layout.abc_cascading_menu_item_layout;

    public final Context context;
    public final int menuMaxWidth;
    public final Handler handler;
    public final List<MenuBuilder> pendingMenus = new ArrayList<MenuBuilder>();
    public final List<CascadingMenuInfo> showingMenus = new ArrayList<CascadingMenuInfo>();

    /**
     * On each layout pass while shown, dismisses the whole cascade once the anchor is gone or
     * hidden. Skipped while the root popup is modal.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (CascadingMenuPopup.this.isShowing() && showingMenus.size() > 0
                            && !showingMenus.get(0).popupWindow.isModal()) {
                        final View anchor = attachedView;
                        if (anchor == null || !anchor.isShown()) {
                            CascadingMenuPopup.this.dismiss();
                            return;
                        }
                        // Recompute window sizes and positions
                        for (CascadingMenuInfo info : showingMenus) {
                            info.popupWindow.show();
                        }
                    }
                }
            };

    /**
     * Runs once per attach: it unregisters itself. The stored observer may be dead by detach time,
     * and removing a listener from a dead ViewTreeObserver throws, so a live one is fetched from
     * the view first.
     */
    public final View.OnAttachStateChangeListener attachStateListener =
            new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (viewTreeObserver != null) {
                        if (!viewTreeObserver.isAlive()) {
                            viewTreeObserver = v.getViewTreeObserver();
                        }
                        viewTreeObserver.removeGlobalOnLayoutListener(globalLayoutListener);
                    }
                    v.removeOnAttachStateChangeListener(this);
                }
            };

    public final MenuItemHoverListener menuItemCallback = new MenuItemHoverListener() {
        @Override
        public void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
            // A null token removes every pending runnable, including ones posted for other menus,
            // so only the newest hover can act.
            handler.removeCallbacksAndMessages(null);

            // Find the next menu and the currently shown menu.
            int menuIndex = -1;
            for (int i = 0, count = showingMenus.size(); i < count; i++) {
                if (menu == showingMenus.get(i).menu) {
                    menuIndex = i;
                    break;
                }
            }

            if (menuIndex == -1) {
                // The current menu is no longer shown, ignore submenu clicks.
                return;
            }

            final CascadingMenuInfo nextInfo;
            final int nextIndex = menuIndex + 1;
            if (nextIndex < showingMenus.size()) {
                nextInfo = showingMenus.get(nextIndex);
            } else {
                nextInfo = null;
            }

            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (nextInfo != null) {
                        // Close the next submenu without its exit animation.
                        isDismissingSubMenu = true;
                        nextInfo.menu.close(false /* all */);
                        isDismissingSubMenu = false;
                    }
                    // Triggers opening a submenu item.
                    if (item.isEnabled() && item.hasSubMenu()) {
                        menu.performItemAction(item, 4);
                    }
                }
            };

            final long uptimeMillis = SystemClock.uptimeMillis() + HOVER_MENU_TIMEOUT;
            // The menu is the token, so onItemHoverExit cancels only this menu's pending action. A
            // hover at uptime 10,000 ms fires at 10,200 ms unless cancelled.
            handler.postAtTime(runnable, menu, uptimeMillis);
        }

        @Override
        public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
            // Cancel the pending submenu opens posted for this menu.
            handler.removeCallbacksAndMessages(menu);
        }
    };

    public int rawGravity = Gravity.NO_GRAVITY;
    public int resolvedGravity = Gravity.NO_GRAVITY;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public boolean forceShowIcon;

    public View anchorView;
    public boolean hasXOffset;
    public boolean hasYOffset;
    public int xOffset;
    public int yOffset;
    public boolean showTitle;
    public MenuPresenter.Callback callback;
    public ViewTreeObserver viewTreeObserver;
    public PopupWindow.OnDismissListener onDismissListener;
    public boolean isDismissingSubMenu;

    /**
     * Delay in milliseconds before a hovered submenu item opens its submenu.
     */
    private static final int HOVER_MENU_TIMEOUT = 200;

    /**
     * Side on which the next submenu opens: 1 for right, 0 for left.
     */
    public int direction;

    /*
     * Anchor view captured when the popup was shown.
     */
    public View attachedView;
    public final boolean showIcons;

    /**
     * A shown popup with its menu and the direction it opened in.
     */
    public static class CascadingMenuInfo {
        public final MenuPopupWindow popupWindow;
        public final MenuBuilder menu;
        public final int position;

        public CascadingMenuInfo(MenuPopupWindow popupWindow, MenuBuilder menu,
                                 int position) {
            this.popupWindow = popupWindow;
            this.menu = menu;
            this.position = position;
        }

        public ListView getListView() {
            return popupWindow.getListView();
        }
    }

    public CascadingMenuPopup(Context context, View anchor,
                              int popupStyleAttr,
                              int popupStyleRes, boolean showIcons) {
        this.context = context;
        anchorView = anchor;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
        this.showIcons = showIcons;
        forceShowIcon = false;
        // Reads anchorView's layout direction, so the anchor must be assigned first.
        direction = getInitialDirection();

        final Resources res = context.getResources();
        // Example: a 1080-px-wide display gives 540 px, unless the dimension resource is larger.
        menuMaxWidth = Math.max(res.getDisplayMetrics().widthPixels / 2,
                res.getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth));

        // new Handler() binds to the calling thread's Looper, so construction must happen on a
        // Looper thread.
        handler = new Handler();
    }

    @Override
    public void setShowTitle(boolean enable) {
        showTitle = enable;
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public void setAnchorView(View view) {
        // resolvedGravity depends on the anchor's layout direction, so it is recomputed whenever
        // the anchor changes.
        if (anchorView != view) {
            anchorView = view;
            resolvedGravity = GravityCompat.getAbsoluteGravity(rawGravity, ViewCompat.getLayoutDirection(anchorView));
        }
    }

    @Override
    public void setForceShowIcon(boolean flag) {
        forceShowIcon = flag;
    }

    @Override
    public void setGravity(int gravity) {
        // Resolves relative START/END gravity to absolute LEFT/RIGHT for the current layout
        // direction.
        if (rawGravity != gravity) {
            rawGravity = gravity;
            resolvedGravity = GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(anchorView));
        }
    }

    @Override
    public void setHorizontalOffset(int x) {
        // The flag separates an explicit 0 from "unset". Offsets apply only to popups not placed
        // beside a parent item row.
        hasXOffset = true;
        xOffset = x;
    }

    @Override
    public void setVerticalOffset(int y) {
        hasYOffset = true;
        yOffset = y;
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Method not supported.
        return null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Method not supported.
    }

    @Override
    public boolean closeMenuOnSubMenuOpened() {
        // Method not supported
        return false;
    }

    /**
     * Creates a new content MenuPopupWindow. Sets appropriate properties and callbacks on the new
     * MenuPopupWindow that are required by {@link CascadingMenuPopup} to work properly nested.
     */
    public final MenuPopupWindow createPopupWindow() {
        final MenuPopupWindow popupWindow = new MenuPopupWindow(context, null,
                popupStyleAttr, popupStyleRes);
        popupWindow.setHoverListener(menuItemCallback);
        popupWindow.setOnItemClickListener(this);
        popupWindow.setOnDismissListener(this);
        popupWindow.setAnchorView(anchorView);
        popupWindow.setDropDownGravity(resolvedGravity);
        popupWindow.setModal(true);
        // The menu list does not need the input method.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        return popupWindow;
    }

    /**
     * Show the popup menu and submenus.
     */
    @Override
    public void show() {
        // No-op while the root popup is up. Menus added during that time go straight to showMenu
        // via addMenu.
        if (isShowing()) {
            return;
        }

        // Display all pending menus.
        for (MenuBuilder menu : pendingMenus) {
            showMenu(menu);
        }
        // Cleared after the loop rather than during it, so the list is not modified while being
        // iterated. The first pending menu becomes the root.
        pendingMenus.clear();

        attachedView = anchorView;
        if (attachedView != null) {
            // viewTreeObserver is null before the first show and after onCloseMenu clears it, so
            // the layout listener is registered once per cascade.
            final boolean addGlobalListener = viewTreeObserver == null;
            viewTreeObserver = attachedView.getViewTreeObserver();
            if (addGlobalListener) {
                viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
            }
            attachedView.addOnAttachStateChangeListener(attachStateListener);
        }
    }

    /**
     * Compares by identity. Returns -1 when the menu is not shown.
     */
    public final int findMenuIndex(MenuBuilder menu) {
        final int count = showingMenus.size();
        for (int i = 0; i < count; i++) {
            if (menu == showingMenus.get(i).menu) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Finds the item in p whose submenu is child, by identity. Returns null if there is none.
     */
    public final MenuItem findParentMenuItem(MenuBuilder p, MenuBuilder child) {
        final int count = p.size();
        for (int i = 0; i < count; i++) {
            final MenuItem item = p.getItem(i);
            if (item.hasSubMenu() && child == item.getSubMenu()) {
                return item;
            }
        }

        return null;
    }

    /**
     * Returns the parent item's row view, or null when that row is scrolled off-screen. Example: 1
     * header, item at adapter index 3, first visible position 2 gives list position 4 and child
     * index 2.
     */
    public final View findItemView(CascadingMenuInfo menuInfo, MenuBuilder menu) {
        final MenuItem parentMenuItem = findParentMenuItem(menuInfo.menu, menu);
        if (parentMenuItem == null) {
            return null;
        }

        final ListView lv = menuInfo.getListView();
        final ListAdapter adapter = lv.getAdapter();
        final int heroPosition;
        final MenuAdapter menuAdapter;
        // The adapter is wrapped once the root title header has been added.
        if (adapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) adapter;
            heroPosition = headerAdapter.getHeadersCount();
            menuAdapter = (MenuAdapter) headerAdapter.getWrappedAdapter();
        } else {
            menuAdapter = (MenuAdapter) adapter;
            heroPosition = 0;
        }

        // Find the index of the menu item corresponding to the submenu that we're matching
        final int itemCount = menuAdapter.getCount();
        int itemPosition = -1;
        for (int i = 0; i < itemCount; i++) {
            if (parentMenuItem == menuAdapter.getItem(i)) {
                itemPosition = i;
                break;
            }
        }

        if (itemPosition == -1) {
            return null;
        }

        // Translate that back to the position within the list view
        itemPosition += heroPosition;

        // getChildAt() takes a child index, so subtract the first visible position.
        final int itemIndex = itemPosition - lv.getFirstVisiblePosition();
        if (itemIndex < 0 || itemIndex >= lv.getChildCount()) {
            // Doesn't lie within the list item views...
            return null;
        }

        return lv.getChildAt(itemIndex);
    }

    @Override
    public void addMenu(MenuBuilder menu) {
        menu.addMenuPresenter(this, context);
        if (isShowing()) {
            showMenu(menu);
        } else {
            pendingMenus.add(menu);
        }
    }

    public final int getInitialDirection() {
        // Right-to-left layouts open submenus to the left.
        return (ViewCompat.getLayoutDirection(anchorView)
                == View.LAYOUT_DIRECTION_RTL) ? 0 :
                1;
    }

    /**
     * Keeps the current direction unless the next menu would cross the display frame edge; then it
     * flips. Example: going right with the list at x=600, width 300, next width 300 and frame
     * right 1080 gives 1200 > 1080, so it opens left. Needs showingMenus non-empty and
     * attachedView set.
     */
    public final int findNextDirection(final int nextMenuWidth) {
        final int lastPos = showingMenus.size() - 1;
        final ListView listView = showingMenus.get(lastPos).getListView();
        final int[] location = new int[2];
        listView.getLocationOnScreen(location);
        final Rect rect = new Rect();
        attachedView.getWindowVisibleDisplayFrame(rect);
        if (direction == 1) {
            if ((location[0] + listView.getWidth() + nextMenuWidth) > rect.right) {
                return 0;
            } else {
                return 1;
            }
        } else {
            if ((location[0] - nextMenuWidth) < 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    public final void showMenu(MenuBuilder menu) {
        LayoutInflater inflater = LayoutInflater.from(context);
        MenuAdapter menuAdapter = new MenuAdapter(menu, inflater, showIcons, ITEM_LAYOUT);

        if (!isShowing() && forceShowIcon) {
            // Only the root menu follows forceShowIcon.
            menuAdapter.setForceShowIcon(true);
        } else if (isShowing()) {
            // Submenus follow the menu's own icon spacing.
            menuAdapter.setForceShowIcon(MenuPopup.shouldPreserveIconSpacing(menu));
        }

        // The width never exceeds menuMaxWidth.
        int menuWidth = MenuPopup.measureIndividualMenuWidth(menuAdapter, null, context, menuMaxWidth);

        final MenuPopupWindow popupWindow = createPopupWindow();
        popupWindow.setAdapter(menuAdapter);
        popupWindow.setContentWidth(menuWidth);
        popupWindow.setDropDownGravity(resolvedGravity);

        // The parent is always the last shown popup. A menu with no visible parent row is placed
        // like a root popup.
        CascadingMenuInfo parentInfo = null;
        View selectedView = null;
        if (showingMenus.size() > 0) {
            parentInfo = showingMenus.get(showingMenus.size() - 1);
            selectedView = findItemView(parentInfo, menu);
        }

        if (selectedView != null) {
            popupWindow.setTouchModal(false);
            popupWindow.setEnterTransition(null);
            // Where is the next popup to display?
            final int nextDirection = findNextDirection(menuWidth);
            final boolean isHorizontallyWithinTheTouchBounds =
                    (nextDirection == 1);
            // Update the latest position from the calculated result.
            direction = nextDirection;
            final int[] windowOffset;
            int offsetX = 0;
            int offsetY = 0;
            // From API 26 the item view is the anchor; before that, offsets are
            // measured from the original anchor view.
            if (Build.VERSION.SDK_INT >= 26) {
                popupWindow.setAnchorView(selectedView);
            } else {
                windowOffset = new int[2];
                anchorView.getLocationOnScreen(windowOffset);
                final int[] anchorOffset = new int[2];
                selectedView.getLocationOnScreen(anchorOffset);
                // Example: anchor at x=100 and item at x=300 give offsetX 200. With right gravity,
                // both are measured from their right edges instead.
                if ((resolvedGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                    windowOffset[0] += anchorView.getWidth();
                    anchorOffset[0] += selectedView.getWidth();
                }
                offsetX = anchorOffset[0] - windowOffset[0];
                offsetY = anchorOffset[1] - windowOffset[1];
            }
            int nextMenuOffsetX;
            // Example with left gravity and offsetX 200: opening right past a 250-px item gives
            // 450; opening left with a 300-px menu gives -100.
            if ((resolvedGravity & Gravity.RIGHT) == Gravity.RIGHT) {
                if (isHorizontallyWithinTheTouchBounds) {
                    nextMenuOffsetX = offsetX + menuWidth;
                } else {
                    nextMenuOffsetX = offsetX - selectedView.getWidth();
                }
            } else {
                if (isHorizontallyWithinTheTouchBounds) {
                    nextMenuOffsetX = offsetX + selectedView.getWidth();
                } else {
                    nextMenuOffsetX = offsetX - menuWidth;
                }
            }
            popupWindow.setHorizontalOffset(nextMenuOffsetX);
            popupWindow.setOverlapAnchor(true);
            popupWindow.setVerticalOffset(offsetY);
        } else {
            if (hasXOffset) {
                popupWindow.setHorizontalOffset(xOffset);
            }
            if (hasYOffset) {
                popupWindow.setVerticalOffset(yOffset);
            }

            popupWindow.setEpicenterBounds(getEpicenterBounds());
        }
        // Storing direction here lets closing this submenu restore the direction the cascade had
        // before it.
        CascadingMenuInfo cascadingMenuInfo = new CascadingMenuInfo(popupWindow, menu, direction);
        showingMenus.add(cascadingMenuInfo);

        // Show the popup so that its list view exists.
        popupWindow.show();

        final ListView menuView = popupWindow.getListView();
        // The Menu key on any list in the cascade dismisses all of it through onKey.
        menuView.setOnKeyListener(this);

        // Only the root menu gets a title header.
        if (parentInfo == null && showTitle && menu.getHeaderTitle() != null) {
            FrameLayout titleItemView = (FrameLayout) inflater
                    .inflate(R.layout.abc_popup_menu_header_item_layout, menuView, false);
            TextView titleView = titleItemView.findViewById(android.R.id.title);
            titleItemView.setEnabled(false);
            titleView.setText(menu.getHeaderTitle());
            // The header is not selectable. Adding it wraps the adapter in HeaderViewListAdapter,
            // which findItemView unwraps.
            menuView.addHeaderView(titleItemView, null, false);
            // Show this added title and make next calculation of size more precisely.
            popupWindow.show();
        }
    }

    @Override
    public void dismiss() {
        // Copy first, since dismissing a popup removes it from the list.
        final int count = showingMenus.size();
        if (count > 0) {
            final CascadingMenuInfo[] closed =
                    showingMenus.toArray(new CascadingMenuInfo[count]);
            // Goes from the leaf down to the root, dismissing only popups that are showing.
            for (int i = count - 1; i >= 0; i--) {
                final CascadingMenuInfo info = closed[i];
                if (info.popupWindow.isShowing()) {
                    info.popupWindow.dismiss();
                }
            }
        }
    }

    /**
     * Example: with [root, A, B] showing, closing A first closes B, which re-enters this method
     * and removes B. Then A is removed and direction becomes root's position.
     */
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        final int menuIndex = findMenuIndex(menu);
        if (menuIndex < 0) {
            return;
        }

        // Need to dismiss the popups above this menu, starting with the leaf.
        final int nextIndex = menuIndex + 1;
        if (nextIndex < showingMenus.size()) {
            // Close only the submenu we're connected to, above full exit.
            final CascadingMenuInfo nextInfo = showingMenus.get(nextIndex);
            nextInfo.menu.close(false /* all */);
        }

        // The index is still valid because the recursive close removed only entries above it.
        final CascadingMenuInfo info = showingMenus.remove(menuIndex);
        info.menu.removeMenuPresenter(this);
        if (isDismissingSubMenu) {
            // Don't animate the exiting submenu, it doesn't matter, and this lets the
            // dismissal finish immediately.
            info.popupWindow.setExitTransition(null);
            info.popupWindow.setAnimationStyle(0);
        }
        info.popupWindow.dismiss();

        // Update the latest position from the menu which will be shown next.
        final int count = showingMenus.size();
        if (count > 0) {
            direction = showingMenus.get(count - 1).position;
        } else {
            direction = getInitialDirection();
        }

        // When the last menu goes, listeners are removed and the callback is told once with true.
        // This requires attachedView and onDismissListener to be non-null.
        if (count == 0) {
            dismiss();

            if (callback != null) {
                callback.onCloseMenu(menu, true);
            }
            if (viewTreeObserver != null) {
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeGlobalOnLayoutListener(globalLayoutListener);
                }
                viewTreeObserver = null;
            }
            attachedView.removeOnAttachStateChangeListener(attachStateListener);
            onDismissListener.onDismiss();
        } else if (allMenusAreClosing) {
            // Close the root menu as well.
            showingMenus.get(0).menu.close(false /* all */);
        }
    }

    @Override
    public void updateMenuView(boolean cleared) {
        // Refreshes every shown list after the menu's items change.
        for (CascadingMenuInfo info : showingMenus) {
            MenuPopup.toMenuAdapter(info.getListView().getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Returns true for a submenu already shown, which only gets focus, or for a new submenu with
     * visible items. A submenu with no visible items is not shown and returns false.
     */
    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        // Search for the menu associated with this submenu.
        for (CascadingMenuInfo menu : showingMenus) {
            if (subMenu == menu.menu) {
                // Make sure a view in the list is highlighted.
                menu.getListView().requestFocus();
                return true;
            }
        }

        // Otherwise, it's not our submenu.
        if (subMenu.hasVisibleItems()) {
            // Not yet known, add it.
            addMenu(subMenu);

            if (callback != null) {
                // Notify external clients that there's a UI for the menu now visible.
                callback.onOpenSubMenu(subMenu);
            }
            return true;
        }

        return false;
    }

    @Override
    public ListView getListView() {
        // Returns the leaf's list, or null when nothing is shown.
        return showingMenus.isEmpty()
                ? null
                : showingMenus.get(showingMenus.size() - 1).getListView();
    }

    @Override
    public void setCallback(MenuPresenter.Callback cb) {
        callback = cb;
    }

    @Override
    public boolean isShowing() {
        // True only when a menu is registered and the root popup is showing.
        return showingMenus.size() > 0 &&
                showingMenus.get(0).popupWindow.isShowing();
    }

    /**
     * Closing the first popup that stopped showing cascades to the ones above it through
     * onCloseMenu.
     */
    @Override
    public void onDismiss() {
        // Close the menu of the first popup that is no longer showing.
        CascadingMenuInfo dismissedInfo = null;
        for (int i = 0, count = showingMenus.size(); i < count; i++) {
            final CascadingMenuInfo info = showingMenus.get(i);
            if (!info.popupWindow.isShowing()) {
                dismissedInfo = info;
                break;
            }
        }

        if (dismissedInfo != null) {
            dismissedInfo.menu.close(false);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts on key release only. The Menu key's down event returns false and passes on.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }

        return false;
    }
}
