/*
 * Turns an inflated activity_lucky_wheel layout into typed fields. Both inflate overloads build
 * the view tree and pass it to bind, which looks up each view by id through require and hands them
 * all to the private constructor. The fields are final and set once, so a binding belongs to the
 * one root it was made from.
 */
package s;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.protheme.launcher.winx2.launcher.R;

import rubikstudio.library.LuckyWheelView;

/**
 * View binding of layout activity_lucky_wheel: its root and the views with an id, looked up once.
 */
public final class ActivityLuckyWheelBinding {
    private final RelativeLayout rootView;
    public final LinearLayout adContainer;
    public final ImageView ivBack;
    public final LinearLayout llSpin;
    public final LuckyWheelView luckyWheel;
    public final TextView tvCoins;
    public final TextView tvRedeemCoins;
    public final TextView tvSpin;

    private ActivityLuckyWheelBinding(RelativeLayout rootView, LinearLayout adContainer, ImageView ivBack,
                                      LinearLayout llSpin, LuckyWheelView luckyWheel, TextView tvCoins,
                                      TextView tvRedeemCoins, TextView tvSpin) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.ivBack = ivBack;
        this.llSpin = llSpin;
        this.luckyWheel = luckyWheel;
        this.tvCoins = tvCoins;
        this.tvRedeemCoins = tvRedeemCoins;
        this.tvSpin = tvSpin;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityLuckyWheelBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout_ attributes of the root in the XML are not applied.
        return inflate(inflater, null, false);
    }

    public static ActivityLuckyWheelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent is still given so that its layout params are used, while the view is
        // added by hand; attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.activity_lucky_wheel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an inflated activity_lucky_wheel; throws NullPointerException naming the first id
     * that the layout lacks.
     */
    public static ActivityLuckyWheelBinding bind(View rootView) {
        // The cast expects a RelativeLayout as the layout's top view. Lookups run in argument
        // order, so the first missing id is the one reported.
        return new ActivityLuckyWheelBinding((RelativeLayout) rootView,
                require(rootView, R.id.adContainer, "adContainer"),
                require(rootView, R.id.iv_back, "iv_back"),
                require(rootView, R.id.ll_spin, "ll_spin"),
                require(rootView, R.id.luckyWheel, "luckyWheel"),
                require(rootView, R.id.tv_coins, "tv_coins"),
                require(rootView, R.id.tv_redeem_coins, "tv_redeem_coins"),
                require(rootView, R.id.tv_spin, "tv_spin"));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View rootView, int id, String name) {
        // T is inferred from the constructor parameter, so a view of the wrong class fails with
        // ClassCastException in bind, not here.
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
