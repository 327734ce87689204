/*
 * Gathers app-wide values in one class: numeric codes for message sources, message and send types,
 * friend and group events, call requests, click tags and scan requests, plus a few screen and path
 * values. Most members are compile-time constants, but SHOW_VIDEO_INFO, searchUserEntity,
 * groupFriends and readyEntivity are mutable statics, so every reader sees whatever any caller
 * last stored. HEAD_IMG_SIZE and APK_URL are computed when the class first loads. The application
 * context must therefore already be reachable through AppUtils by then.
 */
package com.zaldeto.weichat.constant;

import android.os.Environment;

import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.ReadyBean;
import com.zaldeto.weichat.bean.SearchUserBean;
import com.norvezo.library.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * HEAD_IMG_SIZE is 50 dp converted to pixels and truncated by the int cast: density 2.0 gives 100,
 * density 2.625 gives 131 (from 131.25).
 */
public class Constant {

    //相册显示
    public static boolean SHOW_VIDEO_INFO = true;

    /**
     * Stays null until some caller assigns it, so readers must handle null.
     */
    public static SearchUserBean searchUserEntity = null;

    //设备类型
    public static final int DEV_TYPE = 1;

    //头像显示的大小
    public static final int HEAD_IMG_SIZE =
            (int) (50 * AppUtils.getAppContext().getResources().getDisplayMetrics().density) ;

    //列表显示头像圆角
    public static final int HEAD_IMG_CIRCULAR = 5;
    //聊天界面图片的显示大小设置
    public static final int CHAT_MESSAGE_IMG_SIZE_SCALE = 3;

    //apk下载到本地的路径
    public static final String APK_URL = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/download";

    //网络状态
    public static final int NET_STATE = 1;
    public static final int NOT_NET_STATE = 2;

    //未读的消息个数
    public static final String FRAGMENT_HIND_TITLE = "1115";

    //停止播放语音
    public static final String STOP_VOICE_PLAY = "1110";
    //服务消息停止播放
    public static final String STOP_PLAY_VOICE = "11102";

    //消息状态
    public static final int SENDING  = 0;
    /**
     * The status values are SENDING 0, COMPLETED 1 and SENDERROR 2, so their declaration order
     * does not follow numeric order.
     */
    public static final int SENDERROR = 2;
    public static final int COMPLETED = 1;

    //消息来源类型
    public static final int FROM_TYPE_MAM = 1;
    public static final int FROM_TYPE_GROUP = 2;
    public static final int FROM_TYPE_SYS = 3;
    public static final int FROM_TYPE_NEWS = 4;

    //群列表数据
    public static List<ImFriendBean> groupFriends = new ArrayList<>();

    /**
     * A String, unlike the int DEV_TYPE that also holds 1; compare it with equals, not ==.
     */
    public static final String DEVICE = "1";

    //收到的消息--TYPE
    public static final int MESSAGE_TYPR_TEXT = 2;
    public static final int MESSAGE_TYPR_IMAGE = 3;
    public static final int MESSAGE_TYPR_FILE = 4;
    public static final int MESSAGE_TYPR_VOICE = 16;
    public static final int SEND_PACKAGE = 17;
    public static final int TRANSFER = 18;

    //删除好友（服务器）
    public static final int MESSAGE_TYPR_BYE_FRIEND = 7;
    //更新好友状态
    public static final int MESSAGE_TYPR_FRIEND_ADD = 23;

    //更新用户资料
    public static final int MESSAGE_TYPE_USER_UPDATE = 26;
    //视频
    public static final int MESSAGE_TYPR_VEDIO = 30;
    //更新好友头像
    public static final int MESSAGE_TYPR_FRIEND_HEAD = 28;

    //位置消息
    public static final int MESSAGE_TYPR_LOCATION = 29;

    public static final int MESSAGE_TYPR_READ = 33;

    //发送的消息--TO_TYPE
    public static final int TO_USER_IMG = 3;
    /**
     * Send-side TO_USER codes share numbers with received types: TO_USER_IMG and
     * MESSAGE_TYPR_IMAGE are both 3. The value alone does not tell which group a code belongs to.
     */
    public static final int TO_USER_VOICE = 5;
    public static final int TO_USER_FILE = 25;
    public static final int TO_USER_VEDIO = 27;

    //撤销消息
    public static final int MESSAGE_TYPR_WITHDRAW = 32;

    public static final int MESSAGE_TYPR_BQEMOJI = 34;

    //收音视频消息
    public static final int TO_USER_MORE_AUDIOVIDEO = 39;
    public static final int TO_USER_MORE_AUDIOVIDEO_168 = 40;
    public static final int TO_USER_MORE_AUDIOVIDEO_end = 41;

    //收红包
    public static final int receiveRedPackage = 50;

    //好友申请
    public static final int MESSAGE_TYPR_APPLY_FRIEND = 300;

    //好友圈
    public static final int FRIEND_CIRCLE_PRAISE = 302;
    public static final int FRIEND_CIRCLE_COMMENT = 304;

    //群发送申请（正常消息）
    public static final int JOIN_GROUP = 306;

    //群发送 邀请（正常消息）
    public static final int INVITE_GROUP = 308;

    //群主收到申请之后同伪造消息
    public static final int APPLY_GROUP = 310;

    //退群成功后发送
    public static final int EXIT_GROUP = 312;

    //群主修改管理员
    public static final int UPDATE_GROUPMEMBER_ROLE = 314;

    //群主登录后获取离线数据
    public static final int GROUP_ADMIN_ACCEPT = 316;

    //群主修改群公告
    public static final int SET_GROUP_NOTICE = 318;

    //用户同意好友请求
    public static final int ACCEPT_FRIEND = 320;

    //更新群设置
    public static final int UPDATE_GROUP_SETTING = 322;

    /**
     * The group and friend event codes from 300 upward are all even.
     */
    public static final int UNGROUP = 324;

    //群转让  --新群主发(0)
    public static final int TRANS_GROUP = 326;

    //删除好友
    public static final int DELETEFRIEND  = 330;
    //加入黑名单
    public static final int BLACKFRIEND = 332;

    //移除黑名单
    public static final int REMOVEBLACKFRIEND = 334;

    /********************************************* MessageList OnClick TAG **************************************************/
    //代表直接收到消息
    public static final int TORECEIVEOTHERMESSAGE = 65537;
    //用户退出群聊
    public static final int MESSAGEEXIT = 65538;
    //视频或者语音通话
    public static final int TOVIDEOMESSAGE = 65539;
    //显示"消息"列表
    public static final int TOGGLEMESSAGE = 65540;
    //显示"语音或者视频"消息
    public static final int SHOWVOICE = 65541;
    //点击消息或者头像：进入聊天界面
    public static final int TOCHATPAGE = 65542;
    //正在聊天的除去
    public static final int EXCLUDEUSER = 65543;
    //拒收
    public static final int MESSAGEREFUSE = 999;
    //语音 视频 申请
    public static final int AUDIO_VIDEO_START = 163;

    //版本更新
    public static final int VERSION_MESSAGE_CHART = 1;

    /**
     * Each AUDIO_VIDEO_* name carries its own value; no constant here holds 167.
     */
    public static final int AUDIO_VIDEO_164 = 164;
    public static final int AUDIO_VIDEO_165 = 165;
    public static final int AUDIO_VIDEO_166 = 166;
    public static final int AUDIO_VIDEO_168 = 168;
    public static final int AUDIO_VIDEO_169 = 169;
    public static final int AUDIO_VIDEO_170 = 170;

    /**
     * Null until assigned; like searchUserEntity, it is global state shared by every reader.
     */
    public static ReadyBean.DataBean readyEntivity = null;
    // 登录的身份信息接口
    public static final int SSOLOGIN = 15;

    /**
     * The call request codes run consecutively from 150 to 160. SWICHVICEOSHOWVIDEO follows at
     * 161, and AUDIO_VIDEO_START at 163.
     */
    public static final int TOMessageTypeVoiceRequest = 150;

    public static final int TOMessageTypeVideoRequest = 151;

    public static final int TOMessageTypeAgreeVoiceRequest = 152;

    public static final int TOMessageTypeAgreeVideoRequest = 153;

    public static final int TOMessageTypeRefuseVoiceRequest = 154;

    public static final int TOMessageTypeRefuseVideoRequest = 155;

    public static final int TOMessageTypeCancleVoiceVideo = 156;

    public static final int TOMessageTypeChangeVideoToVoiceRequest = 157;

    public static final int TOMessageTypeChangeVoiceToVideoRequest = 158;

    public static final int TOMessageTypeAgreeChangeVoiceToVideoRequest = 159;

    public static final int TOMessageTypeRefuseChangeVoiceToVideoRequest = 160;

    //语音，视频切换
    public static final int SWICHVICEOSHOWVIDEO = 161;


    //扫一扫
    public static final int SCAN_CODE_REQUEST = 0x1100;
    /**
     * String key listed alongside the three scan-mode values below.
     */
    public static final String REQUEST_SCAN_MODE = "ScanMode";
    /**
     * ALL mode 0x300 equals BARCODE 0x100 OR QRCODE 0x200, so (mode & 0x200) != 0 is true for both
     * the QR-only and the all mode.
     */
    public static final int REQUEST_SCAN_MODE_ALL_MODE = 0x300;
    public static final int REQUEST_SCAN_MODE_QRCODE_MODE = 0x200;
    public static final int REQUEST_SCAN_MODE_BARCODE_MODE = 0x100;

}
