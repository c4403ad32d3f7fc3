/*
 * Shows a fixed description of the app and, from the share button, opens the social share SDK's
 * panel for four platforms with a link card. shareListener reports each outcome in a toast.
 * Activity results are passed on to the SDK so it can complete shares that come back through this
 * activity.
 */
package com.lantanex.hospital.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lantanex.hospital.R;

public class ShareActivity extends Activity{
    @InjectView(R.id.activity_title)
    TextView activityTitle;
    @InjectView(R.id.share_activity_base_content)
    TextView shareBaseContent;

    @OnClick(R.id.backicon)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.goto_share_btn)
    public void goToShare() {
        //分享链接
        UMWeb web = new UMWeb("http://203.0.113.10:436/AppServer/updatePage.jsp");
        web.setTitle("使用智慧邑卡通，实现便捷医疗！");                                       //标题
        web.setThumb(new UMImage(this, R.drawable.ic_launcher));     //缩略图
        web.setDescription("面向门诊全流程的移动端平台，是完全贴合医院就诊流程而设计，从患者体验出发，覆盖门诊就医全流程，为问诊人提供便捷的门诊服务！");
        // The text is sent with the link, and setCallback attaches shareListener so every outcome
        // ends in a toast.
        new ShareAction(this).withText("智慧邑卡通App面向门诊全流程的移动端平台，是完全贴合医院就诊流程而设计，从患者体验出发，覆盖门诊就医全流程，为问诊人提供便捷的门诊服务！")
            .withMedia(web)
            .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE)
            .setCallback(shareListener)
            .open();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.inject(this);
        activityTitle.setText("应用分享");
        // Html.fromHtml turns each font tag into a colored span, so the listed service and payment
        // names appear in #29b6f6 inside plain text; both single- and double-quoted attributes
        // work.
        shareBaseContent.setText(Html.fromHtml("智慧邑卡通平台向用户提供<font color='#29b6f6'>医保统筹</font>、<font color=\"#29b6f6\">家庭医生</font>、<font color='#29b6f6'>金融服务</font>，以及<font color='#29b6f6'>预约挂号</font>等多种就医的基本功能。缴费支持<font color='#29b6f6'>扫码支付</font>、<font color='#29b6f6'>线上支付</font>、<font color='#29b6f6'>支付宝</font>、<font color='#29b6f6'>微信支付</font>等多种支付方式。就医免等候，服务更贴心！"));
    }

    /**
     * Created as a field initializer, so it exists before any click; onStart is empty, so nothing
     * is shown while sharing begins.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ShareActivity.this,"分享成功！",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ShareActivity.this,"失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShareActivity.this,"取消了",Toast.LENGTH_LONG).show();

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share SDK, which receives the results of screens it launched
        // through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }
}
