/*
 * A chat-bubble view that inflates one layout holding a widget for every kind of message, and on
 * each bind hides them all and shows only the one that matches the message. setShowMessage parses
 * the bean's text field as a JSON header (messageType, fromId, fromName, userId) and its content
 * field as a JSON body. It then picks a sticker, notice, red packet, transfer, location, contact
 * card, file, voice or linked-text widget, and aligns it to the right when fromId matches the
 * current user id. Clicks and menu choices are not handled here: they are posted on the default
 * EventBus, either as a JSON object tagged with a "type" constant or as the bean with its flag
 * set. initMenu rebuilds the long-press popup from the bound bean, so setShowMessage must run
 * before any long press, and the shared show flag mutes link clicks while the popup is open.
 */
package com.prividex.bqmm_lib;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.widget.BQMMMessageText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is bound by calling setShowMessage. The bean and copyText stored by that call are
 * read later by initMenu and by the menu handler, so a reused view always acts on the bean from
 * its most recent bind.
 */
public class ShowMessageTextView extends LinearLayout {
    /**
     * These values are written into the "type" key of JSON objects posted on the EventBus, so
     * subscribers can tell a contact card, a file, a location and the two red-packet cases apart.
     * Subscribers must compare against these same constants.
     */
    public static final int shareCard = 8738;
    public static final int toFile = 13107;
    public static final int toLocation = 17476;
    /**
     * tvRedPackageLeft is used for received packets and also for the user's own packets whose
     * header has fromType 2. tvRedPackageRight is used only for the user's own packets of any
     * other fromType.
     */
    public static final int tvRedPackageLeft = 21845;
    public static final int tvRedPackageRight = 26214;

    /**
     * initMenu replaces both fields with a fresh popup on every long press, so they hold only the
     * latest menu.
     */
    private PopupMenu popupMenu;
    private Menu menu;

    /**
     * This is the bean from the last setShowMessage call. initMenu re-parses its text field, and
     * the menu handler sets its flag before posting this same instance.
     */
    BqMessageBean text;
    /**
     * This is true from the moment the popup is shown until it is dismissed. NoLineClickSpan reads
     * it so that a link inside the bubble does not open while the menu is up.
     */
    private boolean show;
    TextView tvWithdraw;
    TextView bmt_text_left;
    TextView bmt_text_right;
    /**
     * This is the text placed on the clipboard by Copy. Each bind resets it to null, and only the
     * plain-text branch sets it again.
     */
    private String copyText;
    /**
     * The layout's own background for the received red packet, captured once at construction. A
     * later bind for an unclaimed packet uses it to undo the received mipmap that an earlier bind
     * may have set on this reused view.
     */
    private Drawable redPackLeftBackground;
    BQMMMessageText bmt_img;
    TextView tvAddrTitle, tvAddrContent;
    ImageView ivAddr;
    View rlAddr;
    View llSharecard, llWithdraw, ll_img;
    TextView tv_name;
    TextView tv_id;
    ImageView riv_header;
    View ll_left_file, ll_right_file, ll_red_pack_left, ll_red_pack_right, ll_transfer_left, ll_transfer_right;
    TextView tv_right_file_name, tv_right_file_time, tv_left_file_name, tv_left_file_time, tv_red_pack_amount_left, tv_red_pack_info_left,tv_red_pack_amount_right, tv_red_pack_info_right,
    tv_transfer_amount_right, tv_transfer_info_right,tv_transfer_amount_left, tv_transfer_info_left;
    ImageView iv_right_file_icon, iv_left_file_icon;
    //语音右侧item
    View ll_right_voice;
    TextView tv_voice_time;
    ImageView iv_voice_icon;
    //语音左侧item
    View ll_left_voice;
    TextView tv_left_voice_time;
    ImageView iv_left_voice_icon;
    /**
     * A span covering one URL inside a text bubble. It draws the URL in white with no underline,
     * and a tap posts a WebEvent carrying the URL.
     */
    class NoLineClickSpan extends LongClickableSpan {

        String text;

        public NoLineClickSpan(String text) {
            super();
            this.text = text;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // This replaces the default link styling with white, non-underlined text, so links
            // blend into the bubble colour.
            ds.setColor(Color.parseColor("#ffffff"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // The tap is ignored while the popup menu is showing (show is true).
            if (!show)
                EventBus.getDefault().post(new WebEvent(text));

        }

        /**
         * A long press on the span itself does nothing here. The bubble's own long-click listener
         * is what opens the menu.
         */
        @Override
        public void onLongClick(View view) {

        }
    }

    /**
     * inflate is called with attachToRoot true, so the layout's widgets become children of this
     * LinearLayout. Every widget is then cached by id. Each id must exist in bqmm_textview, or the
     * setVisibility calls at the start of setShowMessage throw a NullPointerException.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public ShowMessageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.bqmm_textview, this, true);
        tvWithdraw = view.findViewById(R.id.tv_withdraw);
        bmt_text_left = view.findViewById(R.id.bmt_text_left);
        bmt_text_right = view.findViewById(R.id.bmt_text_right);
        bmt_img = view.findViewById(R.id.bmt_img);
        tvAddrTitle = view.findViewById(R.id.tv_addr_title);
        tvAddrContent = view.findViewById(R.id.tv_addr_content);
        ivAddr = view.findViewById(R.id.iv_addr);
        rlAddr = view.findViewById(R.id.rlAddr);
        llSharecard = view.findViewById(R.id.ll_sharecard);
        llWithdraw = view.findViewById(R.id.ll_withdraw);
        ll_img = view.findViewById(R.id.ll_img);
        tv_name = view.findViewById(R.id.tv_name);
        tv_id = view.findViewById(R.id.tv_id);
        riv_header = view.findViewById(R.id.riv_header);
        ll_left_file = view.findViewById(R.id.ll_left_file);
        ll_right_file = view.findViewById(R.id.ll_right_file);
        ll_red_pack_left = view.findViewById(R.id.ll_red_pack_left);
        // This must run after ll_red_pack_left is looked up and before any bind, so that it
        // captures the background defined in the layout XML rather than one set by setShowMessage.
        redPackLeftBackground = ll_red_pack_left.getBackground();
        ll_red_pack_right = view.findViewById(R.id.ll_red_pack_right);
        ll_transfer_left = view.findViewById(R.id.ll_transfer_left);
        ll_transfer_right = view.findViewById(R.id.ll_transfer_right);
        tv_right_file_name = view.findViewById(R.id.tv_right_file_name);
        tv_right_file_time = view.findViewById(R.id.tv_right_file_time);
        iv_right_file_icon = view.findViewById(R.id.iv_right_file_icon);
        tv_left_file_name = view.findViewById(R.id.tv_left_file_name);
        tv_left_file_time = view.findViewById(R.id.tv_left_file_time);
        iv_left_file_icon = view.findViewById(R.id.iv_left_file_icon);
        tv_red_pack_amount_left = view.findViewById(R.id.tv_red_pack_amount_left);
        tv_red_pack_info_left = view.findViewById(R.id.tv_red_pack_info_left);
        tv_red_pack_amount_right = view.findViewById(R.id.tv_red_pack_amount_right);
        tv_red_pack_info_right = view.findViewById(R.id.tv_red_pack_info_right);
        tv_transfer_amount_right = view.findViewById(R.id.tv_transfer_amount_right);
        tv_transfer_info_right = view.findViewById(R.id.tv_transfer_info_right);
        tv_transfer_amount_left = view.findViewById(R.id.tv_transfer_amount_left);
        tv_transfer_info_left = view.findViewById(R.id.tv_transfer_info_left);
        ll_right_voice = view.findViewById(R.id.ll_right_voice);
        tv_voice_time = view.findViewById(R.id.tv_voice_time);
        iv_voice_icon = view.findViewById(R.id.iv_voice_icon);
        ll_left_voice = view.findViewById(R.id.ll_left_voice);
        tv_left_voice_time = view.findViewById(R.id.tv_left_voice_time);
        iv_left_voice_icon = view.findViewById(R.id.iv_left_voice_icon);

    }

    /**
     * The bubble is chosen from the header's messageType and its content body, checked in order:
     * sticker codes, notices, then types 17, 18, 29, 28, 4 and 16, and finally plain text. A
     * JSONException anywhere, such as a missing key, is only logged, and the bind simply stops at
     * that point.
     */
    public void setShowMessage(BqMessageBean text) {
        this.text = text;
        // This is cleared so that choosing Copy on a non-text message never copies the text of a
        // message this view showed earlier.
        copyText = null;
        try {
            // Because the view may be reused for another message, every widget is hidden first.
            // Each branch below then makes only its own widget visible again.
            bmt_text_left.setVisibility(GONE);
            bmt_text_right.setVisibility(GONE);
            bmt_img.setVisibility(GONE);
            llWithdraw.setVisibility(GONE);
            rlAddr.setVisibility(GONE);
            llSharecard.setVisibility(GONE);
            ll_left_file.setVisibility(GONE);
            ll_right_file.setVisibility(GONE);
            ll_right_voice.setVisibility(GONE);
            ll_left_voice.setVisibility(GONE);
            ll_red_pack_left.setVisibility(GONE);
            ll_red_pack_right.setVisibility(GONE);
            ll_transfer_left.setVisibility(GONE);
            ll_transfer_right.setVisibility(GONE);
            // The bean's text field must be a JSON object. If parsing fails, control jumps to the
            // outer catch and every widget stays hidden.
            final JSONObject redPackage = new JSONObject(text.text);
            JSONObject contentJson = null;
            // An empty or unparsable content field leaves contentJson null. A header type outside
            // the notice list then reaches the plain-text branch with an empty string.
            try {
                if (!TextUtils.isEmpty(text.content))
                    contentJson = new JSONObject(text.content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The sticker path is taken when the content has msgCodes, unless the header type is
            // 32 or 999. Example: type 1 with msgCodes becomes a sticker, while type 32 with
            // msgCodes falls through to the notice path.
            if (contentJson != null && contentJson.has("msgCodes") && !(redPackage.getInt("messageType") == 32 || redPackage.getInt("messageType") == 999)) {
                String msgCodes = contentJson.getString("msgCodes");
                msgCodes.replace("\\", "");
                msgCodes.replace("\\n", "");
                // The msgCodes value is stored as a string and parsed here into the JSONArray that
                // BQMMMessageText.showMessage takes.
                JSONArray msgs = new JSONArray(msgCodes);
                bmt_img.showMessage(msgs);
                Emoji emoji = new Emoji();
                bmt_img.showEmoji(emoji);
                // The size passed here is ScreenUtil.dp2px(100).
                bmt_img.setStickerSize(ScreenUtil.dp2px(100));
                bmt_img.setVisibility(VISIBLE);
                // Returning false leaves the long click unconsumed, so the view's default
                // long-click handling may still run after the popup is opened.
                bmt_img.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        initMenu(v);
                        return false;
                    }
                });
                // Both ids get "" prepended so that they are compared as strings, whatever their
                // types. Example: a user id of 42 and a fromId of "42" both become "42", which
                // gives right alignment. The same ownership test is repeated in every branch
                // below.
                if (("" + BqmmUtils.getInstance(getContext()).getUserId()).equals("" + redPackage.getString("fromId"))) {
                    // New WRAP_CONTENT params are built on each bind, so only the gravity decides
                    // which side the sticker sits on.
                    LayoutParams llp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    llp.gravity = Gravity.RIGHT;
                    ll_img.setLayoutParams(llp);
                } else {
                    LayoutParams llp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    llp.gravity = Gravity.LEFT;
                    ll_img.setLayoutParams(llp);
                }
            } else {
                // showText starts empty and is filled by whichever branch applies.
                String showText = "";
                // Notice types go into the centred withdraw line and then return. Types 308, 310
                // and 312 read nickname from the content body, so they need that body to be
                // present.
                if (redPackage.getInt("messageType") == 32 || redPackage.getInt("messageType") == 163 || redPackage.getInt("messageType") == 165 || redPackage.getInt("messageType") == 168
                        || redPackage.getInt("messageType") == 310 || redPackage.getInt("messageType") == 312 || redPackage.getInt("messageType") == 999
                        || redPackage.getInt("messageType") == 308 || redPackage.getInt("messageType") == 310
                        || redPackage.getInt("messageType") == 50) {
                    if (redPackage.getInt("messageType") == 32) {
                        // The recall notice compares the header's own userId with fromId, unlike
                        // the other branches, which use the id from BqmmUtils.
                        if (redPackage.getString("userId").equals("" + redPackage.getString("fromId"))) {
                            showText = "您撤回了一条消息";
                        } else {
                            showText = "\"" + redPackage.getString("fromName") + "\"" + "撤回了一条消息";
                        }

                    } else if (redPackage.getInt("messageType") == 163) {
                        showText = redPackage.getString("fromName") + "发起了一个多人语音通话";
                    } else if (redPackage.getInt("messageType") == 165) {
                        showText = "语音已结束";
                    } else if (redPackage.getInt("messageType") == 168) {
                        showText = redPackage.getString("fromName") + "挂断语音通话";
                    } else if (redPackage.getInt("messageType") == 312) {
                        showText = contentJson.getString("nickname") + "退出该群";

                    } else if (redPackage.getInt("messageType") == 999) {
                        showText = "消息被拒绝";
                    } else if (redPackage.getInt("messageType") == 308) {
                        showText = contentJson.getString("nickname") + "加入群组";
                    } else if (redPackage.getInt("messageType") == 310) {
                        showText = contentJson.getString("nickname") + "申请加入群组";
                    } else if (redPackage.getInt("messageType") == 50) {
                        // Type 50 picks its wording by whether the current user is the sender of
                        // this message.
                        if (("" + BqmmUtils.getInstance(getContext()).getUserId()).equals("" + redPackage.getString("fromId"))) {
                            showText = "你已领取了该红包";
                        } else {
                            showText = "你的红包已被" + redPackage.getString("fromName") + "领取";
                        }
                    }
                    // The early return keeps every other branch from running, so the notice line
                    // is the only visible widget for these types.
                    llWithdraw.setVisibility(VISIBLE);
                    tvWithdraw.setText(showText);
                    return;
                }

                // Type 17 is a red packet. It is drawn on the right for the user's own packets and
                // on the left for received ones.
                if (contentJson != null && redPackage.getInt("messageType") == 17) {
                    //红包
                    if (("" + BqmmUtils.getInstance(getContext()).getUserId()).equals("" + redPackage.getString("fromId"))) {
                        ll_red_pack_right.setVisibility(VISIBLE);
                        // getString throws if redpackageNote is missing, which aborts the bind. A
                        // present but empty note falls back to the fixed greeting.
                        String redpackageNote = contentJson.getString("redpackageNote");
                        if (!TextUtils.isEmpty(redpackageNote)) {
                            tv_red_pack_info_right.setText(redpackageNote);
                        } else {
                            tv_red_pack_info_right.setText("恭喜发财，大吉大利");
                        }
                        // A tap posts the header object itself with a "type" key added, so
                        // subscribers receive every header field (fromId, fromType and so on).
                        ll_red_pack_right.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // json refers to the same JSONObject as redPackage, so put writes
                                // into the parsed header, and repeated taps overwrite the same
                                // key.
                                JSONObject json = redPackage;
                                try {
                                    if (redPackage.getInt("fromType") == 2) {
                                        json.put("type", tvRedPackageLeft);

                                    } else {
                                        json.put("type", tvRedPackageRight);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                /**
                                 * 红包
                                 */
                                EventBus.getDefault().post(json);
                            }
                        });
                    } else {
                        ll_red_pack_left.setVisibility(VISIBLE);
                        String redpackageNote = contentJson.getString("redpackageNote");
                        if (!TextUtils.isEmpty(redpackageNote)) {
                            tv_red_pack_info_left.setText(redpackageNote);
                        } else {
                            tv_red_pack_info_left.setText("恭喜发财，大吉大利");
                        }
                        // The packet counts as received whenever the content has a "recieved" key,
                        // whatever its value. The else branch restores the original background,
                        // full alpha and a hidden amount label, so that state from an earlier bind
                        // does not carry over.
                        if (contentJson.has("recieved")) {
                            ll_red_pack_left.setBackgroundResource(R.mipmap.received_red_pack);
                            ll_red_pack_left.setAlpha(0.5f);
                            tv_red_pack_amount_left.setText("已领取");
                            tv_red_pack_amount_left.setVisibility(VISIBLE);
                        } else {
                            ll_red_pack_left.setBackground(redPackLeftBackground);
                            ll_red_pack_left.setAlpha(1f);
                            tv_red_pack_amount_left.setVisibility(GONE);
                        }
                        ll_red_pack_left.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A received packet is always tagged tvRedPackageLeft, whatever
                                // its fromType.
                                JSONObject json = redPackage;
                                try {
                                    json.put("type", tvRedPackageLeft);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                /**
                                 * 红包
                                 */
                                EventBus.getDefault().post(json);
                            }
                        });

                    }

                } else if (contentJson != null && redPackage.getInt("messageType") == 18) {
                    //转账
                    if (("" + BqmmUtils.getInstance(getContext()).getUserId()).equals("" + redPackage.getString("fromId"))) {
                        // Type 18 is a transfer. The amount is the money string with "GATT"
                        // appended, so money "5" shows as "5GATT". A missing remark or money key
                        // aborts the bind.
                        ll_transfer_right.setVisibility(VISIBLE);
                        String remark = contentJson.getString("remark");
                        String money = contentJson.getString("money");
                        tv_transfer_amount_right.setText(money + "GATT");
                        if (!TextUtils.isEmpty(remark)) {
                            tv_transfer_info_right.setText(remark);
                        } else {
                            // With no remark, the right side builds its label from the content's
                            // nickname, while the left side uses the header's fromName.
                            tv_transfer_info_right.setText("转账给" + contentJson.getString("nickname"));

                        }
                    } else {
                        ll_transfer_left.setVisibility(VISIBLE);
                        String remark = contentJson.getString("remark");
                        String money = contentJson.getString("money");
                        tv_transfer_amount_left.setText(money + "GATT");
                        if (!TextUtils.isEmpty(remark)) {
                            tv_transfer_info_left.setText(remark);
                        } else {
                            tv_transfer_info_left.setText(redPackage.getString("fromName") + "给您转账");

                        }
                    }

                } else if (contentJson != null && redPackage.getInt("messageType") == 29) {
                    if (("" + BqmmUtils.getInstance(getContext()).getUserId()).equals("" + redPackage.getString("fromId"))) {
                        LayoutParams llp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        llp.gravity = Gravity.RIGHT;
                        rlAddr.setLayoutParams(llp);
                    } else {
                        LayoutParams llp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        llp.gravity = Gravity.LEFT;
                        rlAddr.setLayoutParams(llp);
                    }
                    rlAddr.setVisibility(VISIBLE);

                    loadImage(ivAddr, contentJson.getString("url"), null, null);
                    // title is shown in tvAddrContent and addr in tvAddrTitle. If either key is
                    // absent, that field keeps whatever text it had from a previous bind.
                    if (contentJson.has("title"))
                        tvAddrContent.setText(contentJson.getString("title"));
                    if (contentJson.has("addr"))
                        tvAddrTitle.setText(contentJson.getString("addr"));
                    // A final reference is needed for the anonymous listener. The tap adds "type"
                    // = toLocation to the content object and posts it.
                    final JSONObject locationJson = contentJson;
                    rlAddr.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JSONObject json = locationJson;
                            try {
                                json.put("type", toLocation);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            /**
                             * 位置
                             */
                            EventBus.getDefault().post(json);
                        }
                    });
                    // Unlike the text and sticker listeners, this one returns true, which consumes
                    // the long press. rlAddr is the view that was pressed, so the menu anchors on
                    // it either way.
                    rlAddr.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            initMenu(rlAddr);
                            return true;
                        }
                    });


                } else if (contentJson != null && redPackage.getInt("messageType") == 28) {

                    // Type 28 is a contact card. headUrl, contactId and nickName must all be
                    // present, or getString throws and the bind stops after the card has already
                    // been made visible.
                    if (("" + BqmmUtils.getInstance(getContext()).getUserId()).equals("" + redPackage.getString("fromId"))) {
                        LayoutParams llpParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        llpParams.gravity = Gravity.RIGHT;
                        llSharecard.setLayoutParams(llpParams);
                    } else {
                        LayoutParams llpParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        llpParams.gravity = Gravity.LEFT;
                        llSharecard.setLayoutParams(llpParams);
                    }
                    llSharecard.setVisibility(VISIBLE);
                    String headUrl = contentJson.getString("headUrl");
                    String contactId = contentJson.getString("contactId");
                    String nickName = contentJson.getString("nickName");
                    // The isEmpty guards make an empty value show as blank. A missing key never
                    // reaches this point, because getString has already thrown.
                    tv_name.setText(TextUtils.isEmpty(nickName) ? "" : nickName);
                    tv_id.setText(TextUtils.isEmpty(contactId) ? "" : contactId);
                    loadImage(riv_header, headUrl, null, null);
                    final JSONObject finalContentJson = contentJson;
                    llSharecard.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JSONObject json = finalContentJson;
                            try {
                                json.put("type", shareCard);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            /**
                             * 名片
                             */
                            EventBus.getDefault().post(json);
                        }
                    });
                    // A long press on the card is consumed and opens the shared menu.
                    llSharecard.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            initMenu(v);
                            return true;
                        }
                    });

                } else if (contentJson != null && redPackage.getInt("messageType") == 4) {
                    //文件
                    String fileName = contentJson.getString("fileName");
                    // Type 4 is a file. fileName is read before the side is chosen, so a missing
                    // fileName aborts the bind with no file widget shown.
                    if (("" + BqmmUtils.getInstance(getContext()).getUserId()).equals("" + redPackage.getString("fromId"))) {
                        ll_right_file.setVisibility(VISIBLE);

                        tv_right_file_name.setText(fileName);
                        // The fileSize string is shown as-is in tv_right_file_time.
                        tv_right_file_time.setText(contentJson.getString("fileSize"));
                        // The icon is chosen by the first matching substring. "report.docx"
                        // contains ".doc" and gets the word icon, "a.pdf" gets pdf, and a name
                        // matching none of them gets the generic file icon.
                        if (fileName.contains(".doc")) {
                            iv_right_file_icon.setImageResource(R.mipmap.word);
                        } else if (fileName.contains(".excel")) {
                            iv_right_file_icon.setImageResource(R.mipmap.excel);
                        } else if (fileName.contains(".pdf")) {
                            iv_right_file_icon.setImageResource(R.mipmap.pdf);
                        } else {
                            iv_right_file_icon.setImageResource(R.mipmap.file);
                        }
                        final JSONObject finalContentJson1 = contentJson;
                        // A tap posts the content object with "type" = toFile. The side of the
                        // bubble does not change the payload.
                        ll_right_file.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JSONObject jsonObject = finalContentJson1;
                                try {
                                    jsonObject.put("type", toFile);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                /**
                                 * 文件
                                 */
                                EventBus.getDefault().post(jsonObject);
                            }
                        });
                    } else {
                        ll_left_file.setVisibility(VISIBLE);
                        // The received-file widgets are filled exactly as the right-side ones are,
                        // using the same icon rules and the same toFile tap event.
                        tv_left_file_name.setText(fileName);
                        tv_left_file_time.setText(contentJson.getString("fileSize"));
                        if (fileName.contains(".doc")) {
                            iv_left_file_icon.setImageResource(R.mipmap.word);
                        } else if (fileName.contains(".excel")) {
                            iv_left_file_icon.setImageResource(R.mipmap.excel);
                        } else if (fileName.contains(".pdf")) {
                            iv_left_file_icon.setImageResource(R.mipmap.pdf);
                        } else {
                            iv_left_file_icon.setImageResource(R.mipmap.file);
                        }
                        final JSONObject finalContentJson1 = contentJson;
                        ll_left_file.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JSONObject jsonObject = finalContentJson1;
                                try {
                                    jsonObject.put("type", toFile);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                /**
                                 * 文件
                                 */
                                EventBus.getDefault().post(jsonObject);
                            }
                        });
                    }

                } else if (contentJson != null && redPackage.getInt("messageType") == 16) {
                    //语音
                    if (("" + BqmmUtils.getInstance(getContext()).getUserId()).equals("" + redPackage.getString("fromId"))) {
                        // Type 16 is a voice clip. The label is the time value followed by two
                        // single quotes, so time "12" shows as "12 '' ".
                        ll_right_voice.setVisibility(VISIBLE);
                        String time = contentJson.getString("time");
                        final String url = contentJson.getString("url");
                        tv_voice_time.setText(time + " " + "\'\'" + " ");
                        ll_right_voice.setOnLongClickListener(new OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                initMenu(v);
                                return true;
                            }
                        });
                        ll_right_voice.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The icon's background must be an AnimationDrawable, or this cast
                                // throws. Whether it is running decides the toggle: if idle, start
                                // playback; if running, stop playback and reset the icon.
                                AnimationDrawable animationDrawable = (AnimationDrawable) iv_voice_icon.getBackground();
                                if (!animationDrawable.isRunning()) {
                                    // Whatever the PlayerManager is playing is stopped before this
                                    // url starts.
                                    PlayerManager.getManager(ShowMessageTextView.this.getContext()).stop();
                                    PlayerManager.getManager(ShowMessageTextView.this.getContext()).play(url, new PlayerManager.PlayCallback() {
                                        @Override
                                        public void onPrepared() {
                                            ((AnimationDrawable) iv_voice_icon.getBackground()).start();
                                        }

                                        @Override
                                        public void onComplete() {
                                            ((AnimationDrawable) iv_voice_icon.getBackground()).stop();
                                            // The background is replaced with voice_play_receiver,
                                            // and the next tap casts that new drawable. That
                                            // resource must therefore also be an
                                            // AnimationDrawable.
                                            iv_voice_icon.setBackground(getResources().getDrawable(R.drawable.voice_play_receiver));

                                        }

                                        @Override
                                        public void onStop() {
                                            ((AnimationDrawable) iv_voice_icon.getBackground()).stop();
                                            iv_voice_icon.setBackground(getResources().getDrawable(R.drawable.voice_play_receiver));

                                        }

                                    });


                                } else {
                                    // This is the second tap on a playing clip: it stops both the
                                    // manager and the animation and puts back the idle drawable.
                                    PlayerManager.getManager(ShowMessageTextView.this.getContext()).stop();
                                    animationDrawable.stop();
                                    iv_voice_icon.setBackground(getResources().getDrawable(R.drawable.voice_play_receiver));

                                }
                            }
                        });
                    } else {
                        // Received voice clips behave the same as the right-side ones. They also
                        // reset to voice_play_receiver.
                        ll_left_voice.setVisibility(VISIBLE);
                        String time = contentJson.getString("time");
                        final String url = contentJson.getString("url");
                        tv_left_voice_time.setText(time + " " + "\'\'" + " ");
                        ll_left_voice.setOnLongClickListener(new OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                initMenu(v);
                                return true;
                            }
                        });
                        ll_left_voice.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AnimationDrawable animationDrawable = (AnimationDrawable) iv_left_voice_icon.getBackground();
                                if (!animationDrawable.isRunning()) {
                                    PlayerManager.getManager(ShowMessageTextView.this.getContext()).stop();
                                    PlayerManager.getManager(ShowMessageTextView.this.getContext()).play(url, new PlayerManager.PlayCallback() {
                                        @Override
                                        public void onPrepared() {
                                            ((AnimationDrawable) iv_left_voice_icon.getBackground()).start();
                                        }

                                        @Override
                                        public void onComplete() {
                                            ((AnimationDrawable) iv_left_voice_icon.getBackground()).stop();
                                            iv_left_voice_icon.setBackground(getResources().getDrawable(R.drawable.voice_play_receiver));

                                        }

                                        @Override
                                        public void onStop() {
                                            ((AnimationDrawable) iv_left_voice_icon.getBackground()).stop();
                                            iv_left_voice_icon.setBackground(getResources().getDrawable(R.drawable.voice_play_receiver));

                                        }
                                    });
                                } else {
                                    PlayerManager.getManager(ShowMessageTextView.this.getContext()).stop();
                                    animationDrawable.stop();
                                    iv_left_voice_icon.setBackground(getResources().getDrawable(R.drawable.voice_play_receiver));

                                }
                            }
                        });
                    }


                } else {
                    // msg overrides msgString when both keys exist. Example:
                    // {"msgString":"a","msg":"b"} shows "b", and a body with neither key shows "".
                    if (contentJson != null && contentJson.has("msgString")) {
                        showText = contentJson.getString("msgString");
                    }
                    if (contentJson != null && contentJson.has("msg")) {
                        showText = contentJson.getString("msg");
                    }

                    if (("" + BqmmUtils.getInstance(getContext()).getUserId()).equals("" + redPackage.getString("fromId"))) {
                        //显示右侧的文本
                        bmt_text_right.setVisibility(VISIBLE);
                        LinkMovementClickMethod linkMovementClickMethod = new LinkMovementClickMethod();
                        bmt_text_right.setMovementMethod(linkMovementClickMethod);
                        Pattern pattern = Pattern.compile("https?://[-0-9A-Za-z:/_#?=.]*", Pattern.CASE_INSENSITIVE);
                        Matcher matcher = pattern.matcher(showText);
                        //如果要为不同链接指定不同的点击响应需要使用SpannableString
                        //这个类同样是CharSequence的子类，也被settext方法支持。
                        SpannableString spannableString = new SpannableString(showText);
                        int start = 0;
                        //matcher.find(start)匹配不到的时候， 会返回false
                        while (matcher.find(start)) {
                            //matcher.end()获得匹配字串尾部的偏移值
                            start = matcher.end();
                            //获取匹配的字符串
                            String link = matcher.group();
                            //设置点击响应对象
                            spannableString.setSpan(new NoLineClickSpan(link), start - link.length(), start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        bmt_text_right.setText(spannableString);
                        // The raw text, without spans, is what Copy places on the clipboard.
                        copyText = showText;
                        // Returning false leaves the long press unconsumed after the menu opens.
                        bmt_text_right.setOnLongClickListener(new OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {

                                initMenu(v);
                                return false;
                            }
                        });
                    } else {
                        //文本
                        copyText = showText;
                        // The plain text set here is replaced below by the version with link
                        // spans.
                        bmt_text_left.setText(showText);
                        bmt_text_left.setVisibility(VISIBLE);
                        LinkMovementClickMethod linkMovementClickMethod = new LinkMovementClickMethod();
                        bmt_text_left.setMovementMethod(linkMovementClickMethod);
                        Pattern pattern = Pattern.compile("https?://[-0-9A-Za-z:/_#?=.]*", Pattern.CASE_INSENSITIVE);
                        Matcher matcher = pattern.matcher(showText);
                        //如果要为不同链接指定不同的点击响应需要使用SpannableString
                        //这个类同样是CharSequence的子类，也被settext方法支持。
                        SpannableString spannableString = new SpannableString(showText);
                        int start = 0;
                        //matcher.find(start)匹配不到的时候， 会返回false
                        while (matcher.find(start)) {
                            //matcher.end()获得匹配字串尾部的偏移值
                            start = matcher.end();
                            //获取匹配的字符串
                            String link = matcher.group();
                            //设置点击响应对象
                            spannableString.setSpan(new NoLineClickSpan(link), start - link.length(), start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        bmt_text_left.setText(spannableString);
                        // The left bubble opens the same popup on long press and also leaves the
                        // press unconsumed.
                        bmt_text_left.setOnLongClickListener(new OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {

                                initMenu(v);
                                return false;
                            }
                        });
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Glide loads the url into imageView with center crop, no fade animation and disk caching of
     * every variant. The given error and placeholder drawables are used, and both calls in this
     * class pass null for them.
     */
    public void loadImage(final ImageView imageView, final String url, final Drawable error, Drawable placeholder) {

            RequestOptions options = new RequestOptions();
            options.centerCrop();
            options.dontAnimate();
            options.placeholder(placeholder);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.error(error);
            // The request is tied to the image view's context, so Glide manages it with that
            // context's lifecycle.
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(options)
                    .into(imageView);

    }

    /**
     * The sticker view gets popup_menu_chat_bubble and every other view gets popup_menu_chat.
     * getContext() must be an AppCompatActivity, or the cast for its MenuInflater throws.
     */
    public void initMenu(final View view) {
        popupMenu = new PopupMenu(getContext(), view, 0, 0, R.style.OverflowMenu);
        menu = popupMenu.getMenu();
        MenuInflater menuInflater = ((AppCompatActivity) getContext()).getMenuInflater();
        if (view.getId() == R.id.bmt_img) {
            menuInflater.inflate(R.menu.popup_menu_chat_bubble, menu);
        } else {
            menuInflater.inflate(R.menu.popup_menu_chat, menu);
        }
        try {
            // The header is parsed again from the bound bean, so this needs a prior setShowMessage
            // call. sendTime is expected in epoch milliseconds.
            JSONObject redPackage = new JSONObject(text.text);
            Long sendTime = redPackage.getLong("sendTime");
            //判断时间有没有大于2分钟
            if ((System.currentTimeMillis() - sendTime) / (1000 * 60) <= 2) {
                // Inside the window, only other people's messages get the relabel. Outside it,
                // every message does.
                if (!redPackage.getString("userId").equals("" + redPackage.getString("fromId"))) {
                    //如果不是本人就更改成删除操作
                    if (menu.size() < 4) {
                        // Only the title changes. The item keeps its original id, so
                        // onMenuItemClick still dispatches it by that id.
                        menu.getItem(2).setTitle(getResources().getString(R.string.delete));
                    } else {
                        menu.getItem(3).setTitle(getResources().getString(R.string.delete));
                    }
                }
            } else {
                if (menu.size() < 4) {
                    menu.getItem(2).setTitle(getResources().getString(R.string.delete));
                } else {
                    menu.getItem(3).setTitle(getResources().getString(R.string.delete));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // show is set right after the popup appears, so link taps are ignored until the dismiss
        // listener clears it.
        popupMenu.show();
        show = true;
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Forward, collect and withdraw set flag 1, 2 and 3 on the bound bean and post
                // that same instance. Subscribers read flag to tell the actions apart.
                int itemId = item.getItemId();
                // Copy uses copyText, the text of the message currently bound to this view. It is
                // null if that message is not a text message.
                if (itemId == R.id.copy_group) {
                    //通过剪贴板管理器来管理要复制的文本内容
                    ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    //将数据保存到剪贴板
                    clipboardManager.setText(copyText);
                    // The toast is shown even when copyText is null.
                    Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                } else if (itemId == R.id.transferto_group) {
                    /**
                     * 转发
                     */
                    text.flag = 1;
                    EventBus.getDefault().post(text);

                } else if (itemId == R.id.collect_group) {
                    /**
                     * 收藏
                     */
                    text.flag = 2;
                    EventBus.getDefault().post(text);

                } else if (itemId == R.id.withdraw_group) {
                    text.flag = 3;
                    EventBus.getDefault().post(text);
                }

                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });
        // Dismissal, whether from picking an item or from tapping outside, clears show so link
        // taps work again.
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                show = false;
            }
        });
    }
}
