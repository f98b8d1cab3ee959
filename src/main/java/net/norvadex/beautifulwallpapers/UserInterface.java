/*
 * Builds and coordinates the gallery's overlay controls. The main screen gets a category menu and
 * other screens get a back button. Every screen gets a favorite icon, navigation and a review
 * prompt. All controls and the ad are shown or hidden together, and the state is kept in the
 * static isDisplayed. A toggle while the category menu is open only closes the menu. The pager
 * accessors delegate to mainPager or categoryPager according to the inherited isMainScreen flag.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;

import com.uphyca.android.loopviewpager.LoopViewPager;

/**
 * UserInterface Class.
 *
 */
class UserInterface extends Gallery {
    private Activity  mActivity;
    private Context  mContext;
    
    /**
     * This flag is static, so it is shared by every instance. It starts true because the controls
     * begin visible.
     */
    public static boolean isDisplayed = true;
    
    // Member
    protected CategoryMenu categoryMenu;
    protected FavoriteIcon favoriteIcon;
    protected Back back;
    protected Navigation navigation;
    /**
     * This field is static so that the static showEventByAction can reach it. It is null until
     * init runs.
     */
    private static ReviewInduction reviewInduction;
    
    public UserInterface(Activity activity, Context context) {
        mActivity = activity;
        mContext = context;
    }
    
    public void init() {
        // UI
        if (isMainScreen) {
            categoryMenu = new CategoryMenu(mActivity, mContext);
            categoryMenu.init();
        } else {
            back = new Back(mActivity, mContext);
            back.init();
        }
        
        favoriteIcon = new FavoriteIcon(mActivity, mContext);
        favoriteIcon.init();
        favoriteIcon.changeIconVisibility();
        
        navigation = new Navigation(mActivity, mContext);
        navigation.init(this);
        
        // Scene
        reviewInduction = new ReviewInduction(mActivity, mContext);
        reviewInduction.init();
    }
    
    public void changeVisibility() {
        // With the menu open, a toggle only closes the menu and leaves control visibility
        // unchanged.
        if (this.isOpenCategoryMenu()) {
            categoryMenu.slide(false);
        } else {
            show(!isDisplayed ? true : false);
        }
    }
    
    public void closeCategoryMenu() {
        if (this.isOpenCategoryMenu()) categoryMenu.slide(false);
    }
    private boolean isOpenCategoryMenu() {
        // isMainScreen is checked first because only the main screen builds a category menu.
        return isMainScreen && CategoryMenu.isOpen ? true: false;
    }
    
    private void show(boolean isShow) {
        // UI
        if (isMainScreen) {
            categoryMenu.show(isShow);
        } else {
            back.show(isShow);
        }
        favoriteIcon.show(isShow);
        navigation.show(isShow);
        
        // Scene
        Message.remove();
        ad.changeVisibility(isShow);
        
        isDisplayed = isShow;
    }
    
    public void onPageScroll() {
        this.changeFavoriteIconVisibility();
        // Scrolling always brings the controls back into view.
        this.show(true);
    }
    
    protected static void showEventByAction() {
        reviewInduction.addCount();
        // The review prompt takes priority over the interstitial ad. The interstitial fires only
        // when the action count equals intersAdShowActionCount exactly.
        if (reviewInduction.isTimesToDisplay() ) {
            reviewInduction.show();
            Message.remove();
        } else if (Globals.getActionCount() == Globals.intersAdShowActionCount) {
            intersAd.show();
            Message.remove();
        }
    }
    
    protected void changeFavoriteIconVisibility() {
        favoriteIcon.changeIconVisibility();
    }
    
    protected void updateCategoryList() {
        // This is a no-op off the main screen, where no category menu exists.
        if (isMainScreen && categoryMenu != null) categoryMenu.updateList();
    }
    
    public void clear() {
        // Back only exists outside the main screen
        if (back != null) back.clear();
        back = null;
        // The favorite icon and navigation are dereferenced without checks, so clear requires init
        // to have run.
        favoriteIcon.clear();
        favoriteIcon = null;
        navigation.clear();
        navigation = null;
        
        mContext = null;
        mActivity = null;
    }
    
    protected LoopViewPager getViewPager() {
        // Each accessor reads from the pager matching the current screen.
        return isMainScreen ? mainPager.getViewPager() : categoryPager.getViewPager();
    }
    
    protected GalleryPagerAdapter getPagerAdapter() {
        return isMainScreen ? mainPager.getPagerAdapter() : categoryPager.getPagerAdapter();
    }
    
    protected int getPageId() {
        return isMainScreen ? mainPager.getPageId() : categoryPager.getPageId();
    }
    
    protected int getImageId() {
        return isMainScreen ? mainPager.getImageId() : categoryPager.getImageId();
    }
}
