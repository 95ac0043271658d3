/*
 * Checks native ads in two paths. One is the express ad placed in the banner layer. The other,
 * used when the express position id is blank, is a native video response drawn as a
 * VivoNativeAdContainer inside the game view. show builds responses from JSON, hands them to the
 * controller's listener by reflection, then shows and hides at once to capture the drawn
 * container. The tests then inspect the layout for each materialMode, the ad-mark fallbacks and
 * the install button.
 */
package com.renbelio.wsdcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.player.R;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Collections;

public class NativeTest extends GameTest {
    /** A 1x1 PNG, as an ad server would send the ad logo. */
    private static final String LOGO = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    /**
     * Set by startWithoutExpressAds or by a direct startGame; show and unity read it, so one of
     * these must run first.
     */
    private MyMainActivity game;

    /** Hands the native video controller one ad, as the SDK would, and lets the game show it. */
    private VivoNativeAdContainer show(String ad) throws Exception {
        // Reaches, by reflection, the listener that the native video controller holds, and plays a
        // load of one response from the given JSON.
        NativeAdListener sdk = field(field(game, "nativeVedioCtrl"), "mNativeAdListener");
        sdk.onADLoaded(Collections.singletonList(new NativeResponse(new JSONObject(ad))));
        game.showNative();
        idle();
        ViewGroup unity = unity();
        // The newest child of the game view is taken as the drawn ad.
        View shown = unity.getChildAt(unity.getChildCount() - 1);
        // Hiding empties the game view for the next show, yet the returned container keeps its own
        // children for the lookups that follow.
        game.hiddenNative();
        idle();
        return (VivoNativeAdContainer) shown;
    }

    private ViewGroup unity() {
        // The game view is the first child of content.
        return (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    private MyMainActivity startWithoutExpressAds() throws Exception {
        // With no express id, showNative can only draw a native video response.
        Constants.NATIVE_POS_ID = "";
        return game = startGame();
    }

    @Test
    public void nativeShowsTheExpressAdOrElseDrawsAResponseIntoTheGame() throws Exception {
        game = startGame();
        game.showNative();
        idle();
        assertTrue(bannerLayerAds(game).get(0) instanceof VivoNativeExpressView);
        game.hiddenNative();
        idle();
        assertTrue(bannerLayerAds(game).isEmpty());

        // Opens a second game screen in the same test, this time without express ads; game now
        // points at it.
        startWithoutExpressAds();
        ViewGroup unity = unity();
        game.showNative();
        idle();
        assertTrue(unity.getChildAt(0) instanceof VivoNativeAdContainer);
        assertTrue(gameMessages().contains("Advertise onUmengEvent showNative"));
        game.hiddenNative();
        idle();
        // Hiding removes the drawn container, and the show at 592 adds exactly one again.
        assertEquals(0, unity.getChildCount());
        game.showNative();
        idle();
        assertEquals(1, unity.getChildCount());
    }

    @Test
    public void eachMaterialModeDrawsItsOwnLayout() throws Exception {
        startWithoutExpressAds();
        // Closes each JSON object with a width-then-height size and three null image addresses.
        String size = ", \"imgDimensions\": [1280, 720], \"imgUrl\": [null, null, null]}";
        // The layouts expected per mode: 4 has a video view, -1 has description text, 1 has a
        // multi-image row, 2 has a large image with an icon and no multi-image row, and 3 has an
        // image with no app-info row.
        assertNotNull(show("{\"materialMode\": 4" + size).findViewById(R.id.nvv_video));
        assertNotNull(show("{\"materialMode\": -1" + size).findViewById(R.id.tv_desc));
        assertNotNull(show("{\"materialMode\": 1" + size).findViewById(R.id.ll_multi_image));
        VivoNativeAdContainer large = show("{\"materialMode\": 2" + size);
        assertNull(large.findViewById(R.id.ll_multi_image));
        assertNotNull(large.findViewById(R.id.iv_icon));
        VivoNativeAdContainer tiny = show("{\"materialMode\": 3" + size);
        assertNull(tiny.findViewById(R.id.ll_app_info));
        assertNotNull(tiny.findViewById(R.id.iv_image));
    }

    @Test
    public void adMarkFallsBackFromLogoToMarkUrlToTexts() throws Exception {
        startWithoutExpressAds();
        // Left open so each case appends its own keys and the closing brace.
        String tiny = "{\"materialMode\": 3, \"imgUrl\": [null]";
        // The expected order is logo first, then mark URL, then mark text, then tag, then a
        // default text.
        VivoNativeAdContainer logo = show(tiny + ", \"adLogo\": \"" + LOGO + "\", \"adMarkUrl\": \"file:///mark.png\"}");
        assertEquals(View.VISIBLE, logo.findViewById(R.id.iv_ad_mark_logo).getVisibility());
        // When an image mark is shown, the text mark is hidden.
        assertEquals(View.GONE, logo.findViewById(R.id.tv_ad_mark_text).getVisibility());
        VivoNativeAdContainer markUrl = show(tiny + ", \"adMarkUrl\": \"file:///mark.png\", \"adMarkText\": \"t\"}");
        assertEquals(View.VISIBLE, markUrl.findViewById(R.id.iv_ad_mark_logo).getVisibility());
        assertEquals(View.GONE, markUrl.findViewById(R.id.tv_ad_mark_text).getVisibility());

        assertEquals("mark", markText(show(tiny + ", \"adMarkText\": \"mark\", \"adTag\": \"tag\"}")));
        assertEquals("tag", markText(show(tiny + ", \"adTag\": \"tag\"}")));
        // With none of the four keys, the default text is expected.
        assertEquals("广告", markText(show(tiny + "}")));
    }

    private static String markText(View ad) {
        // Asserts that the image mark is hidden, so this helper only suits cases that end in a
        // text mark.
        assertEquals(View.GONE, ad.findViewById(R.id.iv_ad_mark_logo).getVisibility());
        return ((TextView) ad.findViewById(R.id.tv_ad_mark_text)).getText().toString();
    }

    @Test
    public void installButtonFollowsTheAppStatusAndAdType() throws Exception {
        startWithoutExpressAds();
        String large = "{\"materialMode\": 2, \"imgDimensions\": [1280, 720], \"imgUrl\": [null]";
        // For adType 2, appStatus picks the button background: 0 install, 1 open, 2 detail.
        assertEquals(R.drawable.bg_install_btn, background(show(large + ", \"adType\": 2, \"appStatus\": 0}")));
        assertEquals(R.drawable.bg_open_btn, background(show(large + ", \"adType\": 2, \"appStatus\": 1}")));
        assertEquals(R.drawable.bg_detail_btn, background(show(large + ", \"adType\": 2, \"appStatus\": 2}")));
        // adType 8 is expected to hide the install button.
        assertEquals(View.GONE, show(large + ", \"adType\": 8}").findViewById(R.id.btn_install).getVisibility());
        // adType 1 hides the app-info row yet still shows the title.
        VivoNativeAdContainer website = show(large + ", \"adType\": 1, \"title\": \"t\"}");
        assertEquals(View.GONE, website.findViewById(R.id.ll_app_info).getVisibility());
        assertEquals("t", ((TextView) website.findViewById(R.id.tv_title)).getText().toString());
    }

    private static int background(View ad) {
        // Expects a BitmapDrawable background; getCreatedFromResId gives the drawable resource id
        // that the callers compare.
        return shadowOf((BitmapDrawable) ad.findViewById(R.id.btn_install).getBackground()).getCreatedFromResId();
    }
}
