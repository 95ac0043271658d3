/*
 * Loads a vivo native ad response and renders it into a view added to a caller-supplied root.
 * showAd picks one of five layouts by the response's material mode, fills in the title, images and
 * ad mark, then registers the container with the response. The listener keeps only the first
 * loaded response and retries failed loads up to the inherited maximum, while hiddenNative removes
 * the shown container, drops all references and requests again. State is shared through three
 * fields: mVivoNativeAd blocks new requests while set, mNativeResponse holds the response until it
 * is shown, and mAdContainer marks an ad on screen.
 */
package com.renbelio.wsdcm;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.unity3d.player.R;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public class NativeVedioCtrl extends AdBaseCtrl {
    private static final String TAG = "NativeVedioCtrl";

    private ViewGroup mRootView;
    private ViewGroup mAdContainer;
    private VivoNativeAd mVivoNativeAd;
    private NativeResponse mNativeResponse;
    private NativeVideoView videoView;

    /**
     * When true, the large and multi image layouts pass their install button to registerView along
     * with the container; when false, only the container is registered.
     */
    private boolean isRegister = true;
    /**
     * When true, the video layout starts playback as soon as it is registered.
     */
    private boolean isAuto = false;

    public NativeVedioCtrl(Activity activity, ViewGroup viewGroup)
    {
        // Every rendered ad container is added directly to this root, and hiddenNative removes it
        // from the same root.
        this.mRootView = viewGroup;
        this.activity = activity;
    }

    public boolean isReadyAd() {
        // This is not only a query: when no response is held it resets the failure count and
        // starts a load.
        if (mNativeResponse != null) {
            return true;
        }

        requestFailCount = 0;
        loadAd();
        return false;
    }

    public void loadAd()
    {
        // mVivoNativeAd stays set after a successful load as well as while one is pending, so only
        // a failure or destroyAd lets another request start.
        if (mVivoNativeAd != null)
            return;

        handler.post(new Runnable() {
            @Override
            public void run()
            {
                NativeAdParams.Builder builder = new NativeAdParams.Builder(Constants.NATIVE_Vedio_ID);
                // The listener receives the result; nothing is shown until showAd is called
                // afterwards.
                mVivoNativeAd = new VivoNativeAd(activity, builder.build(), mNativeAdListener);
                mVivoNativeAd.loadAd();
            }
        });
    }

    public boolean isShowing()
    {
        // True from the moment a layout is shown until hiddenNative removes it from the root.
        return mAdContainer != null;
    }

    public void hiddenNative()
    {
        //内存释放
        destroyAd();
        // destroyAd runs first so mVivoNativeAd is null before loadAd below; the container is
        // removed only if one was shown, and clearing it makes isShowing false.
        if (mAdContainer != null) {
            mRootView.removeView(mAdContainer);
            mAdContainer = null;
        }

        requestFailCount = 0;
        loadAd();
    }

    public void destroyAd() {
        // Only references are dropped here; nothing in this method calls into the SDK to release
        // the response, the video view or the loader.
        if (mNativeResponse != null)
            mNativeResponse = null;
        if (videoView != null)
            videoView = null;
        mVivoNativeAd = null;
    }

    public void showAd() {
        requestFailCount = 0;
        // With no response yet, the call only starts a load; the ad appears after a later showAd,
        // once onADLoaded has stored a response.
        if (mNativeResponse == null)
            loadAd();
        else {
            // The material mode picks the layout: 4 goes to showVideo, -1 to showNoneImageAd, 1 to
            // showMultiImageAd, 2 to showLargeImageAd, and any other value to showTinyImageAd. The
            // check runs inside the posted task, so it reads whatever response is stored when the
            // task executes.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    //判断是否为视频广告
                    if (mNativeResponse.getMaterialMode() == 4) {
                        showVideo();
                    } else if (mNativeResponse.getMaterialMode() == -1) {
                        showNoneImageAd();
                    } else if (mNativeResponse.getMaterialMode() == 1) {
                        showMultiImageAd();
                    } else if (mNativeResponse.getMaterialMode() == 2) {
                        showLargeImageAd();
                    } else {
                        showTinyImageAd();
                    }

                    // Cleared only after rendering, because every show method and
                    // renderAdLogoAndTag read mNativeResponse; afterwards isReadyAd returns false,
                    // and a new load can start only once hiddenNative clears the loader.
                    mNativeResponse = null;
                }
            });
        }
    }

    // 无图信息流广告，包含icon,title和desc
    private void showNoneImageAd() {
        // The layout root is cast to VivoNativeAdContainer, so the layout file must use that type
        // as its root; Picasso fetches the icon asynchronously after the text is set.
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(activity).inflate(R.layout.layout_stream_no_image, null);
        ImageView imageView = adView.findViewById(R.id.iv_icon);
        TextView tvTitle = adView.findViewById(R.id.tv_title);
        TextView tvDesc = adView.findViewById(R.id.tv_desc);
        tvTitle.setText(mNativeResponse.getTitle());
        tvDesc.setText(mNativeResponse.getDesc());
        Picasso.with(activity).load(mNativeResponse.getIconUrl()).into(imageView);
        renderAdLogoAndTag(adView);
        mAdContainer = adView;

        // 将广告View添加到容器中
        mRootView.addView(adView);
        // Registration happens after the view is attached to the root, with null for both
        // remaining arguments.
        mNativeResponse.registerView(adView, null, null);
    }

    // 单张小图展示
    private void showTinyImageAd() {
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(activity).inflate(R.layout.layout_stream_tiny_image, null);
        ImageView imageView = adView.findViewById(R.id.iv_image);
        TextView tvTitle = adView.findViewById(R.id.tv_title);
        // Uses the first image URL, so the response must carry at least one image URL or get(0)
        // throws.
        Picasso.with(activity).load(mNativeResponse.getImgUrl().get(0)).into(imageView);
        tvTitle.setText(mNativeResponse.getTitle());
        renderAdLogoAndTag(adView);
        mAdContainer = adView;
        mRootView.addView(adView);
        mNativeResponse.registerView(adView, null, null);
    }

    // 视频展示
    private void showVideo() {
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(activity).inflate(R.layout.layout_stream_video, null);
        videoView = adView.findViewById(R.id.nvv_video);
        Button btnInstall = adView.findViewById(R.id.btn_install);
        TextView tvTitle = adView.findViewById(R.id.tv_title);
        tvTitle.setText(mNativeResponse.getTitle());
        renderAdLogoAndTag(adView);
        mAdContainer = adView;
        mRootView.addView(adView);
        // The video view is passed as a fourth argument and kept in videoView so destroyAd can
        // drop it.
        mNativeResponse.registerView(adView, null, btnInstall, videoView);

        // Playback starts here only when isAuto is set; the media listener below only logs events.
        if (isAuto)
            videoView.start();
        videoView.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.v(TAG, "onVideoStart");
            }

            @Override
            public void onVideoPause() {
                Log.v(TAG, "onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                Log.v(TAG, "onVideoPlay");
            }

            @Override
            public void onVideoError(VivoAdError adError) {
                Log.v(TAG, "onVideoError");
            }

            @Override
            public void onVideoCompletion() {
                Log.v(TAG, "onVideoCompletion");
            }
        });
    }

    // 单大图
    private void showLargeImageAd() {
        final VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(activity).inflate(R.layout.layout_stream_large_image, null);
        // The response is captured in a final local because the layout callback runs after
        // showAd's task has already set mNativeResponse to null.
        final NativeResponse response = mNativeResponse;
        final ImageView ivImage = adView.findViewById(R.id.iv_image);
        ImageView ivIcon = adView.findViewById(R.id.iv_icon);
        LinearLayout llAppInfo = adView.findViewById(R.id.ll_app_info);
        TextView tvAppTitle = adView.findViewById(R.id.tv_app_title);
        Button btnInstall = adView.findViewById(R.id.btn_install);
        TextView tvTitle = adView.findViewById(R.id.tv_title);
        // Image sizing waits for the first global layout, when ivImage has a measured width; the
        // listener removes itself first so it runs once.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Below API 16, only the older removeGlobalOnLayoutListener name exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // 移除ViewTreeObserver监听器
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                // 根据图片宽高比和当前控件的宽度，动态调整高度
                int[] imgDimensions = response.getImgDimensions();
                int width = imgDimensions[0];
                int height = imgDimensions[1];
                // The height keeps the image's aspect ratio at the measured width: for a 1080 px
                // view and a 1280x720 image, 1080 / 1280 * 720 = 607.5, rounded to 608. The float
                // cast keeps the division from truncating to zero.
                int scaleHeight = Math.round((float) ivImage.getMeasuredWidth() / width * height);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
                params.height = scaleHeight;
                ivImage.setLayoutParams(params);

                // 加载图片
                if (!response.getImgUrl().isEmpty()) {
                    // The image loads after its height is set and is skipped when the URL list is
                    // empty; noFade drops Picasso's fade-in.
                    Picasso.with(activity).load(response.getImgUrl().get(0)).noFade().into(ivImage);
                }
            }
        });
        if (!TextUtils.isEmpty(mNativeResponse.getIconUrl())) {
            Picasso.with(activity).load(mNativeResponse.getIconUrl()).into(ivIcon);
        }
        // A website ad hides the app info row and shows the plain title. A mini-game ad hides the
        // install button, and every other type styles it by app status.
        if (mNativeResponse.getAdType() == VAdType.AD_WEBSITE) {
            llAppInfo.setVisibility(View.GONE);
            tvTitle.setText(mNativeResponse.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
            tvAppTitle.setText(mNativeResponse.getTitle());
            if (mNativeResponse.getAdType() == VAdType.AD_RPK) {
                btnInstall.setVisibility(View.GONE);
            } else {
                setButton(btnInstall);
            }
        }
        renderAdLogoAndTag(adView);
        mAdContainer = adView;
        mRootView.addView(adView);
        if (isRegister) {
            mNativeResponse.registerView(adView, null, btnInstall);
        } else {
            mNativeResponse.registerView(adView, null, null);
        }
    }

    // 三小图，1主标题+3张小图+按钮
    private void showMultiImageAd() {
        final VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(activity).inflate(R.layout.layout_stream_multi_image, null);
        // As in the large-image layout, the response is captured because mNativeResponse is null
        // by the time the layout callback runs.
        final NativeResponse response = mNativeResponse;
        final LinearLayout llMultiImage = adView.findViewById(R.id.ll_multi_image);
        final ImageView ivImage = adView.findViewById(R.id.iv_image);
        final ImageView ivImage1 = adView.findViewById(R.id.iv_image1);
        final ImageView ivImage2 = adView.findViewById(R.id.iv_image2);
        LinearLayout llAppInfo = adView.findViewById(R.id.ll_app_info);
        TextView tvAppTitle = adView.findViewById(R.id.tv_app_title);
        Button btnInstall = adView.findViewById(R.id.btn_install);
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // 移除ViewTreeObserver监听器
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                // 根据图片宽高比和当前控件的宽度，动态调整高度
                int[] imgDimensions = response.getImgDimensions();
                int width = imgDimensions[0];
                int height = imgDimensions[1];
                // The row's measured width minus 2 dp is split into three equal columns with
                // integer division: at 1080 px and density 3.0, (1080 - 6) / 3 = 358 px per image.
                int ivWidth = (llMultiImage.getMeasuredWidth() - dp2px(activity, 2)) / 3;
                // All three images share the height given by the reported dimensions at that
                // width: a 1280x720 pair gives 358 / 1280 * 720 = 201.375, rounded to 201.
                int scaleHeight = Math.round((float) ivWidth / width * height);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
                layoutParams.width = ivWidth;
                layoutParams.height = scaleHeight;
                ivImage.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivImage1.getLayoutParams();
                layoutParams1.width = ivWidth;
                layoutParams1.height = scaleHeight;
                ivImage1.setLayoutParams(layoutParams1);

                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImage2.getLayoutParams();
                layoutParams2.width = ivWidth;
                layoutParams2.height = scaleHeight;
                ivImage2.setLayoutParams(layoutParams2);

                // 加载图片
                Picasso.with(activity).load(response.getImgUrl().get(0)).noFade().into(ivImage);
                // Three URLs are read without a size check, so this layout needs at least three
                // image URLs.
                Picasso.with(activity).load(response.getImgUrl().get(1)).noFade().into(ivImage1);
                Picasso.with(activity).load(response.getImgUrl().get(2)).noFade().into(ivImage2);
            }
        });
        // A website ad hides the app info row and sets no title at all; other types put the title
        // in the app row, AD_RPK hides the install button, and the rest style it through
        // setButton.
        if (mNativeResponse.getAdType() == VAdType.AD_WEBSITE) {
            llAppInfo.setVisibility(View.GONE);

        } else {
            tvAppTitle.setText(mNativeResponse.getTitle());
            if (mNativeResponse.getAdType() == VAdType.AD_RPK) {
                btnInstall.setVisibility(View.GONE);
            } else {
                setButton(btnInstall);
            }
        }

        renderAdLogoAndTag(adView);
        mAdContainer = adView;
        mRootView.addView(adView);
        if (isRegister) {
            mNativeResponse.registerView(adView, null, btnInstall);
        } else {
            mNativeResponse.registerView(adView, null, null);
        }
    }

    private NativeAdListener mNativeAdListener = new NativeAdListener() {
        @Override
        public void onADLoaded(List<NativeResponse> list) {

            // Only the first response is kept; an empty list or a null first entry leaves
            // mNativeResponse unchanged and shows a tip, while mVivoNativeAd stays set, so loadAd
            // does not request again until destroyAd clears it.
            if (list != null && list.size() > 0 && list.get(0) != null) {
                mNativeResponse = list.get(0);
            } else {
                Log.i(TAG, "NOADReturn");
                showTip("返回广告列表为空");
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.i(TAG, "onNoAD:" + adError);
            showTip("广告加载失败：" + adError);
            // Clearing the loader first lets the retry pass loadAd's guard; the count rises on
            // each failure, and retries stop once it reaches requestFailMaxCount, until showAd,
            // isReadyAd or hiddenNative resets it.
            mVivoNativeAd = null;

            requestFailCount ++;
            if (requestFailCount < requestFailMaxCount) {
                loadAd();
            }
        }

        @Override
        public void onClick(NativeResponse nativeResponse) {
            showTip("广告被点击了！");
        }
    };

    public static int dp2px(Context context, float dpVal) {
        // applyDimension multiplies by the display density and the cast truncates: 2 dp at density
        // 2.75 gives 5.5, returned as 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

    private void setButton(Button btnInstall) {
        // Any status other than 0 or 1 falls through to the detail-button background.
        int status = mNativeResponse.getAPPStatus();
        // status 0 - 应用未安装(显示立即下载或安装)，1 - 应用已安装(显示立即打开)
        switch (status) {
            case 0:
                btnInstall.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_install_btn));
                break;
            case 1:
                btnInstall.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_open_btn));
                break;
            default:
                btnInstall.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_detail_btn));
                break;
        }
    }

    //显示广告标识
    private void renderAdLogoAndTag(View view) {
        // Reads mNativeResponse, so it must run before showAd clears it, and the view must contain
        // both mark views.
        ImageView logoImage = view.findViewById(R.id.iv_ad_mark_logo);
        TextView logoText = view.findViewById(R.id.tv_ad_mark_text);

        // The mark source is chosen in order: a logo bitmap, then a mark image URL loaded by
        // Picasso, then text; whichever is used, the other mark view is hidden.
        if (mNativeResponse.getAdLogo() != null) {
            logoImage.setVisibility(View.VISIBLE);
            logoText.setVisibility(View.GONE);
            logoImage.setImageBitmap(mNativeResponse.getAdLogo());
        } else if (!TextUtils.isEmpty(mNativeResponse.getAdMarkUrl())) {
            logoImage.setVisibility(View.VISIBLE);
            logoText.setVisibility(View.GONE);
            Picasso.with(activity).load(mNativeResponse.getAdMarkUrl()).into(logoImage);
        } else {
            // The text falls back from the mark text to the ad tag, and to the fixed label when
            // both are empty.
            String text = "";
            if (!TextUtils.isEmpty(mNativeResponse.getAdMarkText())) {
                text = mNativeResponse.getAdMarkText();
            } else if (!TextUtils.isEmpty(mNativeResponse.getAdTag())) {
                text = mNativeResponse.getAdTag();
            } else {
                text = "广告";
            }
            logoText.setVisibility(View.VISIBLE);
            logoImage.setVisibility(View.GONE);
            logoText.setText(text);
        }
    }
}
