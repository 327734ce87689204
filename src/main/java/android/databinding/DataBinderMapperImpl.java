/*
 * Connects layout resource IDs, root-view tags and binding classes for Android data binding. The
 * single-view getDataBinder walks a chain of nested switches on the layout ID. In the matching
 * case it requires the view's tag to equal the one tag string for that layout before it constructs
 * the binding. getLayoutId goes the other way, using one string switch from tag to ID and
 * returning 0 for a tag it does not list. Its result passed back with the same view selects the
 * getDataBinder case that checks that same tag, as the activity_main and activity_account_safe
 * pairs below show. convertBrIdToString uses neither table: it indexes a static name array held in
 * a nested class, and with no instance fields the calls need no set-up and may come in any order.
 */
package android.databinding;

import android.view.View;

import com.zaldeto.weichat.databinding.ActivityAccountSafeBinding;
import com.zaldeto.weichat.databinding.ActivityAddFriendBinding;
import com.zaldeto.weichat.databinding.ActivityAddGroupAnnounceBinding;
import com.zaldeto.weichat.databinding.ActivityAddGroupBinding;
import com.zaldeto.weichat.databinding.ActivityAddReceiptQrcodeBinding;
import com.zaldeto.weichat.databinding.ActivityAilianRedPackageBinding;
import com.zaldeto.weichat.databinding.ActivityAuthorityBinding;
import com.zaldeto.weichat.databinding.ActivityAuthorityWebBinding;
import com.zaldeto.weichat.databinding.ActivityAvChatBinding;
import com.zaldeto.weichat.databinding.ActivityAvchatInviteBinding;
import com.zaldeto.weichat.databinding.ActivityBankcardPayBinding;
import com.zaldeto.weichat.databinding.ActivityBlackFriendBinding;
import com.zaldeto.weichat.databinding.ActivityChatBinding;
import com.zaldeto.weichat.databinding.ActivityChatDetailBinding;
import com.zaldeto.weichat.databinding.ActivityChatGroupBinding;
import com.zaldeto.weichat.databinding.ActivityChatGroupDetailBinding;
import com.zaldeto.weichat.databinding.ActivityChatGroupShowMemberBinding;
import com.zaldeto.weichat.databinding.ActivityChooseGroupMemberBinding;
import com.zaldeto.weichat.databinding.ActivityCollectionBinding;
import com.zaldeto.weichat.databinding.ActivityCollectionDetailBinding;
import com.zaldeto.weichat.databinding.ActivityCountrySelectBinding;
import com.zaldeto.weichat.databinding.ActivityDeleteGroupMemberBinding;
import com.zaldeto.weichat.databinding.ActivityFileDisplayBinding;
import com.zaldeto.weichat.databinding.ActivityFindInfoDetailBinding;
import com.zaldeto.weichat.databinding.ActivityForgetPasswordBinding;
import com.zaldeto.weichat.databinding.ActivityFriendCircleDetailBinding;
import com.zaldeto.weichat.databinding.ActivityFriendCircleDetailInfoBinding;
import com.zaldeto.weichat.databinding.ActivityFriendCircleRemindBinding;
import com.zaldeto.weichat.databinding.ActivityFriendCircleShowDetailBinding;
import com.zaldeto.weichat.databinding.ActivityFriendDetailBinding;
import com.zaldeto.weichat.databinding.ActivityFromCallBinding;
import com.zaldeto.weichat.databinding.ActivityGattBinding;
import com.zaldeto.weichat.databinding.ActivityGroupAnnouncementBinding;
import com.zaldeto.weichat.databinding.ActivityGroupConditionBinding;
import com.zaldeto.weichat.databinding.ActivityGroupIntroductBinding;
import com.zaldeto.weichat.databinding.ActivityGroupManagerBinding;
import com.zaldeto.weichat.databinding.ActivityGroupShowBinding;
import com.zaldeto.weichat.databinding.ActivityLocationBinding;
import com.zaldeto.weichat.databinding.ActivityLocationSearchBinding;
import com.zaldeto.weichat.databinding.ActivityLoginBinding;
import com.zaldeto.weichat.databinding.ActivityMainBinding;
import com.zaldeto.weichat.databinding.ActivityMessageNotificationBinding;
import com.zaldeto.weichat.databinding.ActivityMyCommunityBinding;
import com.zaldeto.weichat.databinding.ActivityMyWalletBinding;
import com.zaldeto.weichat.databinding.ActivityNearbyBinding;
import com.zaldeto.weichat.databinding.ActivityNewFriendsBinding;
import com.zaldeto.weichat.databinding.ActivityPayPasswordBinding;
import com.zaldeto.weichat.databinding.ActivityPersonInformationBinding;
import com.zaldeto.weichat.databinding.ActivityPersonTransferBinding;
import com.zaldeto.weichat.databinding.ActivityPersonTransferSuccessBinding;
import com.zaldeto.weichat.databinding.ActivityPrivacyBinding;
import com.zaldeto.weichat.databinding.ActivityPublishArticleBinding;
import com.zaldeto.weichat.databinding.ActivityQrcodeBinding;
import com.zaldeto.weichat.databinding.ActivityReceiveRedPackageBinding;
import com.zaldeto.weichat.databinding.ActivityRechargeBinding;
import com.zaldeto.weichat.databinding.ActivityRechargeSuccessBinding;
import com.zaldeto.weichat.databinding.ActivityRegisterBinding;
import com.zaldeto.weichat.databinding.ActivityScanBinding;
import com.zaldeto.weichat.databinding.ActivitySearchChatHistoryBinding;
import com.zaldeto.weichat.databinding.ActivitySearchFriendBinding;
import com.zaldeto.weichat.databinding.ActivitySendGroupRedPackageBinding;
import com.zaldeto.weichat.databinding.ActivitySendRedPackageBinding;
import com.zaldeto.weichat.databinding.ActivitySettingBinding;
import com.zaldeto.weichat.databinding.ActivityShakeBinding;
import com.zaldeto.weichat.databinding.ActivityShareBusinessCardBinding;
import com.zaldeto.weichat.databinding.ActivityShowGroupAddBinding;
import com.zaldeto.weichat.databinding.ActivityShowImageBinding;
import com.zaldeto.weichat.databinding.ActivityShowMapBinding;
import com.zaldeto.weichat.databinding.ActivityShowVideoBinding;
import com.zaldeto.weichat.databinding.ActivityStartBinding;
import com.zaldeto.weichat.databinding.ActivityTotalBillBinding;
import com.zaldeto.weichat.databinding.ActivityTransfertoFriendBinding;
import com.zaldeto.weichat.databinding.ActivityUpdatePasswordBinding;
import com.zaldeto.weichat.databinding.ActivityUpdateUserInformationBinding;
import com.zaldeto.weichat.databinding.ActivityValidatePhoneBinding;
import com.zaldeto.weichat.databinding.ActivityVideoBinding;
import com.zaldeto.weichat.databinding.ActivityWhereLocationBinding;
import com.zaldeto.weichat.databinding.ActivityWithdrawBinding;
import com.zaldeto.weichat.databinding.ActivityWithdrawSubmitReviewBinding;
import com.zaldeto.weichat.databinding.CollectionViewBinding;
import com.zaldeto.weichat.databinding.FragmentAuthorityBinding;
import com.zaldeto.weichat.databinding.FragmentFriendBinding;
import com.zaldeto.weichat.databinding.FragmentFriendCircleBinding;
import com.zaldeto.weichat.databinding.FragmentGattBinding;
import com.zaldeto.weichat.databinding.FragmentMessageBinding;
import com.zaldeto.weichat.databinding.FragmentNewFindBinding;
import com.zaldeto.weichat.databinding.FragmentSettingBinding;
import com.zaldeto.weichat.databinding.ItemAddFriendBinding;
import com.zaldeto.weichat.databinding.ItemAilianRedPackageHeaderBinding;
import com.zaldeto.weichat.databinding.ItemArticleImageBinding;
import com.zaldeto.weichat.databinding.ItemAvchatInviteBinding;
import com.zaldeto.weichat.databinding.ItemBlackFriendBinding;
import com.zaldeto.weichat.databinding.ItemChatGroupDetailHeaderBinding;
import com.zaldeto.weichat.databinding.ItemChatTextBinding;
import com.zaldeto.weichat.databinding.ItemChooseGroupMemberBinding;
import com.zaldeto.weichat.databinding.ItemChooseHeaderBinding;
import com.zaldeto.weichat.databinding.ItemCollectionBinding;
import com.zaldeto.weichat.databinding.ItemDeleteGroupMemberBinding;
import com.zaldeto.weichat.databinding.ItemDiscussBinding;
import com.zaldeto.weichat.databinding.ItemFindInfoBinding;
import com.zaldeto.weichat.databinding.ItemFindInfoImageBinding;
import com.zaldeto.weichat.databinding.ItemFriendCircleBinding;
import com.zaldeto.weichat.databinding.ItemFriendCircleDetailBinding;
import com.zaldeto.weichat.databinding.ItemFriendCircleDetailHeaderBinding;
import com.zaldeto.weichat.databinding.ItemFriendCircleHeaderBinding;
import com.zaldeto.weichat.databinding.ItemFriendCircleRemindBinding;
import com.zaldeto.weichat.databinding.ItemFriendFragmentBinding;
import com.zaldeto.weichat.databinding.ItemFriendFragmentHeaderBinding;
import com.zaldeto.weichat.databinding.ItemGattFragmentBinding;
import com.zaldeto.weichat.databinding.ItemGroupAnnounceBinding;
import com.zaldeto.weichat.databinding.ItemGroupShowBinding;
import com.zaldeto.weichat.databinding.ItemLocationBinding;
import com.zaldeto.weichat.databinding.ItemMessageFragmentBinding;
import com.zaldeto.weichat.databinding.ItemNewFriendBinding;
import com.zaldeto.weichat.databinding.ItemQueryGroupBinding;
import com.zaldeto.weichat.databinding.ItemReceiveRedPackageViewBinding;
import com.zaldeto.weichat.databinding.ItemRedPackageHistoryBinding;
import com.zaldeto.weichat.databinding.ItemRedPackageRecordBinding;
import com.zaldeto.weichat.databinding.ItemTransfertoFriendBinding;
import com.zaldeto.weichat.databinding.ItemWalletBinding;
import com.zaldeto.weichat.databinding.LiveActivityMainBinding;
import com.zaldeto.weichat.databinding.ViewAilianRedPackageBinding;
import com.zaldeto.weichat.databinding.ViewFindInfoBinding;
import com.zaldeto.weichat.databinding.ViewFriendCircleBinding;
import com.zaldeto.weichat.databinding.ViewFriendCircleDetailHeaderBinding;
import com.zaldeto.weichat.databinding.ViewFriendCircleHeaderBinding;
import com.zaldeto.weichat.databinding.ViewReceiveRedPackageBinding;
import com.norvezo.library.databinding.ActivityAilianWebBinding;
import com.norvezo.library.databinding.ItemEmptyBinding;
import com.norvezo.library.databinding.LayoutTitleBinding;

/**
 * Resolves a layout ID or a root-view tag to the matching binding class, for layouts of both the
 * app module and com.norvezo.library. Every lookup depends only on its arguments and on the static
 * name table below.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Takes no arguments and assigns nothing, because the class declares no instance fields at all;
   * any two instances are interchangeable and can be shared freely between callers, since no call
   * leaves anything behind on the object.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Resolves a binding for a single root view, and every case runs the same steps in the same
   * order. It reads the tag, rejects a null tag, and rejects any tag other than the one string for
   * layoutId. Only then does it construct the binding class for that layout from bindingComponent
   * and view. bindingComponent reaches the constructor without any check in this method. Nothing
   * is cached, so two calls with the same view and ID build two separate binding objects.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Every case in this switch and in each nested default either returns a binding or throws, so
    // no case ever falls through into the next. The nesting therefore behaves as one flat lookup
    // on layoutId: a value reaches a deeper switch only after it matched nothing at every
    // shallower level. Case labels must be compile-time constants, so this method compiles only
    // while every R.layout field it names, in both com.zaldeto.weichat.R and com.norvezo.library.R, is
    // a final constant. Two equal labels inside one switch are a compile error. Across nested
    // switches they are not, and the shallower case would win.
    switch (layoutId) {
      // Worked case: a view tagged "layout/activity_account_safe_0" with layoutId
      // R.layout.activity_account_safe passes both checks and yields a new
      // ActivityAccountSafeBinding. The same ID with a view tagged "layout/activity_chat_0" throws
      // IllegalArgumentException quoting that tag. A tag naming a different layout is rejected,
      // never redirected to that other layout's case, so the ID the caller passes always decides
      // which binding class can come back.
      case com.zaldeto.weichat.R.layout.activity_account_safe: {
        // Read into a final local once, so the null test, the equality test and the exception text
        // all use one value. Every case below repeats this same three-step block and changes only
        // the layout name in the literals and the binding class constructed.
        final Object tag = view.getTag();
        // A missing tag raises plain RuntimeException, which is a superclass of
        // IllegalArgumentException and not an instance of it. A caller that catches only
        // IllegalArgumentException to handle wrong tags will therefore still see a null-tag
        // failure propagate out of this method.
        if(tag == null) {
          // Unlike the mismatch message below, this text does not name the layout. A null-tag
          // failure alone does not say which layoutId was requested, so the caller's stack trace
          // is the way to tell which case threw.
          throw new RuntimeException("view must have a tag");
        }
        // equals is called on the literal rather than on the tag, so a tag of any type can be
        // tested without a cast, and only an equal String passes. The whole string must match,
        // including case and the trailing "_0". "layout/activity_account_safe_1" and
        // "Layout/activity_account_safe_0" are both rejected, as is a tag that merely starts with
        // the expected text.
        if (!"layout/activity_account_safe_0".equals(tag)) {
          // The received tag is appended by string concatenation, so a non-String tag appears
          // through its toString value. An Integer tag of 7, for instance, produces a message
          // ending "Received: 7".
          throw new IllegalArgumentException("The tag for activity_account_safe is invalid. Received: " + tag);
        }
        // Construction happens only after both checks succeed, so a view with a missing or foreign
        // tag never reaches any binding constructor. Whatever the constructor itself does with the
        // view is left to the binding class.
        return new ActivityAccountSafeBinding(bindingComponent, view);
      }
      // Shares the "activity_add" prefix with the next three cases. Matching is by the whole
      // constant and the whole tag, though, so each of these four IDs accepts only its own tag
      // string and builds only its own binding.
      case com.zaldeto.weichat.R.layout.activity_add_friend: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_add_friend_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_add_friend is invalid. Received: " + tag);
        }
        return new ActivityAddFriendBinding(bindingComponent, view);
      }
      // Example of exact matching: with layoutId R.layout.activity_add_group, a view tagged
      // "layout/activity_add_group_announce_0" fails the equals test even though that tag begins
      // with this layout's name. The call throws IllegalArgumentException rather than returning
      // ActivityAddGroupAnnounceBinding; to get that binding, the caller must pass
      // R.layout.activity_add_group_announce, the next case.
      case com.zaldeto.weichat.R.layout.activity_add_group: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_add_group_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_add_group is invalid. Received: " + tag);
        }
        return new ActivityAddGroupBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_add_group_announce: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_add_group_announce_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_add_group_announce is invalid. Received: " + tag);
        }
        return new ActivityAddGroupAnnounceBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_add_receipt_qrcode: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_add_receipt_qrcode_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_add_receipt_qrcode is invalid. Received: " + tag);
        }
        return new ActivityAddReceiptQrcodeBinding(bindingComponent, view);
      }
      // Both this ID and ActivityAilianRedPackageBinding belong to the app module. The similarly
      // named web layout that follows is a distinct constant with a distinct tag, so a view
      // inflated for either of the two is refused under the other's ID.
      // item_ailian_red_package_header and view_ailian_red_package are further separate layouts,
      // checked in deeper switches.
      case com.zaldeto.weichat.R.layout.activity_ailian_red_package: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_ailian_red_package_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_ailian_red_package is invalid. Received: " + tag);
        }
        return new ActivityAilianRedPackageBinding(bindingComponent, view);
      }
      // This ID comes from com.norvezo.library.R rather than the app's R, while the tag check is the
      // same as in every other case. getLayoutId maps "layout/activity_ailian_web_0" back to this
      // same library constant, which keeps the two lookups inverse for this layout.
      case com.norvezo.library.R.layout.activity_ailian_web: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_ailian_web_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_ailian_web is invalid. Received: " + tag);
        }
        // The binding class here comes from com.norvezo.library.databinding as well, so both the
        // ID and the constructed type in this case belong to the library. The tag literal still
        // follows the same "layout/<name>_0" pattern as the app's layouts.
        return new ActivityAilianWebBinding(bindingComponent, view);
      }
      // Related by name to activity_authority_web, the next case, and to fragment_authority in the
      // fourth-level switch. All three are different constants with different tags and binding
      // classes. Passing one of them with a view tagged for another throws
      // IllegalArgumentException naming the layout that was requested.
      case com.zaldeto.weichat.R.layout.activity_authority: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_authority_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_authority is invalid. Received: " + tag);
        }
        return new ActivityAuthorityBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_authority_web: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_authority_web_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_authority_web is invalid. Received: " + tag);
        }
        return new ActivityAuthorityWebBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_av_chat: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_av_chat_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_av_chat is invalid. Received: " + tag);
        }
        return new ActivityAvChatBinding(bindingComponent, view);
      }
      // This layout name has no underscore between "av" and "chat", unlike activity_av_chat just
      // above. The tag literal and the getLayoutId case follow each spelling exactly, so
      // "layout/activity_av_chat_0" is refused here and "layout/activity_avchat_invite_0" is
      // refused there. The row layout item_avchat_invite is a third ID, checked at the sixth
      // level.
      case com.zaldeto.weichat.R.layout.activity_avchat_invite: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_avchat_invite_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_avchat_invite is invalid. Received: " + tag);
        }
        return new ActivityAvchatInviteBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_bankcard_pay: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_bankcard_pay_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_bankcard_pay is invalid. Received: " + tag);
        }
        return new ActivityBankcardPayBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_black_friend: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_black_friend_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_black_friend is invalid. Received: " + tag);
        }
        return new ActivityBlackFriendBinding(bindingComponent, view);
      }
      // First of five chat activity layouts at this level: activity_chat, activity_chat_detail,
      // activity_chat_group, activity_chat_group_detail and activity_chat_group_show_member. The
      // row layouts item_chat_text and item_chat_group_detail_header are checked much deeper, in
      // the sixth-level switch, and their tags fail every one of these five cases.
      case com.zaldeto.weichat.R.layout.activity_chat: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_chat_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        return new ActivityChatBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_chat_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_chat_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_chat_detail is invalid. Received: " + tag);
        }
        return new ActivityChatDetailBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_chat_group: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_chat_group_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_chat_group is invalid. Received: " + tag);
        }
        return new ActivityChatGroupBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_chat_group_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_chat_group_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_chat_group_detail is invalid. Received: " + tag);
        }
        return new ActivityChatGroupDetailBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_chat_group_show_member: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_chat_group_show_member_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_chat_group_show_member is invalid. Received: " + tag);
        }
        return new ActivityChatGroupShowMemberBinding(bindingComponent, view);
      }
      // Builds ActivityChooseGroupMemberBinding. The row layout item_choose_group_member is a
      // separate constant in the sixth-level switch, so a row view passed with this activity ID
      // fails the tag test and throws instead of producing the wrong binding type.
      case com.zaldeto.weichat.R.layout.activity_choose_group_member: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_choose_group_member_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_choose_group_member is invalid. Received: " + tag);
        }
        return new ActivityChooseGroupMemberBinding(bindingComponent, view);
      }
      // activity_collection is followed by activity_collection_detail. item_collection and
      // collection_view are separate IDs handled in the sixth-level and innermost switches, each
      // with its own tag and binding class.
      case com.zaldeto.weichat.R.layout.activity_collection: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_collection_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
        }
        return new ActivityCollectionBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_collection_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_collection_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_collection_detail is invalid. Received: " + tag);
        }
        return new ActivityCollectionDetailBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_country_select: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_country_select_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_country_select is invalid. Received: " + tag);
        }
        return new ActivityCountrySelectBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_delete_group_member: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_delete_group_member_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_delete_group_member is invalid. Received: " + tag);
        }
        return new ActivityDeleteGroupMemberBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_file_display: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_file_display_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_file_display is invalid. Received: " + tag);
        }
        return new ActivityFileDisplayBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_find_info_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_find_info_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_find_info_detail is invalid. Received: " + tag);
        }
        return new ActivityFindInfoDetailBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_forget_password: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_forget_password_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        return new ActivityForgetPasswordBinding(bindingComponent, view);
      }
      // Begins four friend-circle activity layouts at this level. The item_friend_circle and
      // view_friend_circle layouts sit in the sixth- and ninth-level switches, and each has a tag
      // of its own: "layout/item_friend_circle_detail_0" never satisfies this case, which accepts
      // only "layout/activity_friend_circle_detail_0".
      case com.zaldeto.weichat.R.layout.activity_friend_circle_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_friend_circle_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_friend_circle_detail is invalid. Received: " + tag);
        }
        return new ActivityFriendCircleDetailBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_friend_circle_detail_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_friend_circle_detail_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_friend_circle_detail_info is invalid. Received: " + tag);
        }
        return new ActivityFriendCircleDetailInfoBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_friend_circle_remind: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_friend_circle_remind_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_friend_circle_remind is invalid. Received: " + tag);
        }
        return new ActivityFriendCircleRemindBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_friend_circle_show_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_friend_circle_show_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_friend_circle_show_detail is invalid. Received: " + tag);
        }
        return new ActivityFriendCircleShowDetailBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_friend_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_friend_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_friend_detail is invalid. Received: " + tag);
        }
        return new ActivityFriendDetailBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_from_call: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_from_call_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_from_call is invalid. Received: " + tag);
        }
        return new ActivityFromCallBinding(bindingComponent, view);
      }
      // activity_gatt here and fragment_gatt in the fourth-level switch build ActivityGattBinding
      // and FragmentGattBinding respectively. getLayoutId returns these two distinct constants for
      // "layout/activity_gatt_0" and "layout/fragment_gatt_0", so a tag round trip always returns
      // to the case of the same prefix.
      case com.zaldeto.weichat.R.layout.activity_gatt: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_gatt_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_gatt is invalid. Received: " + tag);
        }
        return new ActivityGattBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_group_announcement: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_group_announcement_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_group_announcement is invalid. Received: " + tag);
        }
        return new ActivityGroupAnnouncementBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_group_condition: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_group_condition_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_group_condition is invalid. Received: " + tag);
        }
        return new ActivityGroupConditionBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_group_introduct: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_group_introduct_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_group_introduct is invalid. Received: " + tag);
        }
        return new ActivityGroupIntroductBinding(bindingComponent, view);
      }
      case com.zaldeto.weichat.R.layout.activity_group_manager: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_group_manager_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_group_manager is invalid. Received: " + tag);
        }
        return new ActivityGroupManagerBinding(bindingComponent, view);
      }
      // Last case of the outermost switch, which holds 38 labels from activity_account_safe to
      // activity_group_show, including the library's activity_ailian_web. Every other ID, starting
      // with activity_location, is handled by the nested switch in the default branch below.
      case com.zaldeto.weichat.R.layout.activity_group_show: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_group_show_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_group_show is invalid. Received: " + tag);
        }
        return new ActivityGroupShowBinding(bindingComponent, view);
      }
      // Second level, holding 13 activity layouts from activity_location through
      // activity_person_transfer_success. Each case here has the same shape as those above: the
      // only differences are the case constant, the two tag literals, the layout name in the
      // message and the binding class.
      default: {
        switch (layoutId) {
          case com.zaldeto.weichat.R.layout.activity_location: {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_location_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_location is invalid. Received: " + tag);
            }
            return new ActivityLocationBinding(bindingComponent, view);
          }
          // activity_location_search accepts only its own tag, so a view tagged
          // "layout/activity_location_0" is refused here. item_location, a third location-related
          // constant, is tested in the seventh-level switch and builds ItemLocationBinding.
          case com.zaldeto.weichat.R.layout.activity_location_search: {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_location_search_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_location_search is invalid. Received: " + tag);
            }
            return new ActivityLocationSearchBinding(bindingComponent, view);
          }
          case com.zaldeto.weichat.R.layout.activity_login: {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_login_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            return new ActivityLoginBinding(bindingComponent, view);
          }
          // Round trip worked through: getLayoutId("layout/activity_main_0") returns
          // R.layout.activity_main. Calling this method with that ID and the same view matches
          // none of the 38 outer labels, enters the default, matches here, sees the identical tag
          // and returns ActivityMainBinding. live_activity_main is a different constant, handled
          // in the eighth-level switch.
          case com.zaldeto.weichat.R.layout.activity_main: {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_main_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            return new ActivityMainBinding(bindingComponent, view);
          }
          case com.zaldeto.weichat.R.layout.activity_message_notification: {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_message_notification_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_message_notification is invalid. Received: " + tag);
            }
            return new ActivityMessageNotificationBinding(bindingComponent, view);
          }
          case com.zaldeto.weichat.R.layout.activity_my_community: {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_my_community_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_my_community is invalid. Received: " + tag);
            }
            return new ActivityMyCommunityBinding(bindingComponent, view);
          }
          case com.zaldeto.weichat.R.layout.activity_my_wallet: {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_my_wallet_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_my_wallet is invalid. Received: " + tag);
            }
            return new ActivityMyWalletBinding(bindingComponent, view);
          }
          case com.zaldeto.weichat.R.layout.activity_nearby: {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_nearby_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_nearby is invalid. Received: " + tag);
            }
            return new ActivityNearbyBinding(bindingComponent, view);
          }
          case com.zaldeto.weichat.R.layout.activity_new_friends: {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_new_friends_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_new_friends is invalid. Received: " + tag);
            }
            return new ActivityNewFriendsBinding(bindingComponent, view);
          }
          case com.zaldeto.weichat.R.layout.activity_pay_password: {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_pay_password_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_pay_password is invalid. Received: " + tag);
            }
            return new ActivityPayPasswordBinding(bindingComponent, view);
          }
          case com.zaldeto.weichat.R.layout.activity_person_information: {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_person_information_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_person_information is invalid. Received: " + tag);
            }
            return new ActivityPersonInformationBinding(bindingComponent, view);
          }
          // activity_person_transfer and activity_person_transfer_success are separate IDs. The
          // success tag is longer, and the whole-string equals test keeps each case from accepting
          // the other's view in either direction.
          case com.zaldeto.weichat.R.layout.activity_person_transfer: {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_person_transfer_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_person_transfer is invalid. Received: " + tag);
            }
            return new ActivityPersonTransferBinding(bindingComponent, view);
          }
          // Last case of the second level. IDs still unmatched go on to the third-level switch in
          // the default branch right after this block.
          case com.zaldeto.weichat.R.layout.activity_person_transfer_success: {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_person_transfer_success_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_person_transfer_success is invalid. Received: " + tag);
            }
            return new ActivityPersonTransferSuccessBinding(bindingComponent, view);
          }
          // Third level, holding 29 activity layouts from activity_privacy to
          // activity_withdraw_submit_review. Together with the outer and second levels, that makes
          // 80 activity-named layouts before the fragment layouts begin.
          default: {
            switch (layoutId) {
              case com.zaldeto.weichat.R.layout.activity_privacy: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_privacy_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
                }
                return new ActivityPrivacyBinding(bindingComponent, view);
              }
              case com.zaldeto.weichat.R.layout.activity_publish_article: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_publish_article_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_publish_article is invalid. Received: " + tag);
                }
                return new ActivityPublishArticleBinding(bindingComponent, view);
              }
              case com.zaldeto.weichat.R.layout.activity_qrcode: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_qrcode_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_qrcode is invalid. Received: " + tag);
                }
                return new ActivityQrcodeBinding(bindingComponent, view);
              }
              // Three receive-red-package layouts exist: activity_receive_red_package here,
              // item_receive_red_package_view at the seventh level and view_receive_red_package in
              // the innermost switch. Each has its own tag and binding class, so a view inflated
              // from one of them is refused under either of the other two IDs.
              case com.zaldeto.weichat.R.layout.activity_receive_red_package: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_receive_red_package_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_receive_red_package is invalid. Received: " + tag);
                }
                return new ActivityReceiveRedPackageBinding(bindingComponent, view);
              }
              // activity_recharge accepts only "layout/activity_recharge_0". A view tagged
              // "layout/activity_recharge_success_0" is refused here and must be passed with
              // R.layout.activity_recharge_success, the next case, to get
              // ActivityRechargeSuccessBinding.
              case com.zaldeto.weichat.R.layout.activity_recharge: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_recharge_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
                }
                return new ActivityRechargeBinding(bindingComponent, view);
              }
              case com.zaldeto.weichat.R.layout.activity_recharge_success: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_recharge_success_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_recharge_success is invalid. Received: " + tag);
                }
                return new ActivityRechargeSuccessBinding(bindingComponent, view);
              }
              case com.zaldeto.weichat.R.layout.activity_register: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_register_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
                }
                return new ActivityRegisterBinding(bindingComponent, view);
              }
              case com.zaldeto.weichat.R.layout.activity_scan: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_scan_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
                }
                return new ActivityScanBinding(bindingComponent, view);
              }
              case com.zaldeto.weichat.R.layout.activity_search_chat_history: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_search_chat_history_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_search_chat_history is invalid. Received: " + tag);
                }
                return new ActivitySearchChatHistoryBinding(bindingComponent, view);
              }
              case com.zaldeto.weichat.R.layout.activity_search_friend: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_search_friend_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_search_friend is invalid. Received: " + tag);
                }
                return new ActivitySearchFriendBinding(bindingComponent, view);
              }
              // The group and single send screens are separate layouts:
              // activity_send_group_red_package here and activity_send_red_package next, each tied
              // to its own tag and its own binding class.
              case com.zaldeto.weichat.R.layout.activity_send_group_red_package: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_send_group_red_package_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_send_group_red_package is invalid. Received: " + tag);
                }
                return new ActivitySendGroupRedPackageBinding(bindingComponent, view);
              }
              case com.zaldeto.weichat.R.layout.activity_send_red_package: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_send_red_package_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_send_red_package is invalid. Received: " + tag);
                }
                return new ActivitySendRedPackageBinding(bindingComponent, view);
              }
              // activity_setting builds ActivitySettingBinding. fragment_setting, checked in the
              // fourth-level switch, builds FragmentSettingBinding, so swapping the activity ID
              // and the fragment ID makes the tag test throw.
              case com.zaldeto.weichat.R.layout.activity_setting: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_setting_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                return new ActivitySettingBinding(bindingComponent, view);
              }
              case com.zaldeto.weichat.R.layout.activity_shake: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_shake_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_shake is invalid. Received: " + tag);
                }
                return new ActivityShakeBinding(bindingComponent, view);
              }
              case com.zaldeto.weichat.R.layout.activity_share_business_card: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_share_business_card_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_share_business_card is invalid. Received: " + tag);
                }
                return new ActivityShareBusinessCardBinding(bindingComponent, view);
              }
              case com.zaldeto.weichat.R.layout.activity_show_group_add: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_show_group_add_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_show_group_add is invalid. Received: " + tag);
                }
                return new ActivityShowGroupAddBinding(bindingComponent, view);
              }
              case com.zaldeto.weichat.R.layout.activity_show_image: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_show_image_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_show_image is invalid. Received: " + tag);
                }
                return new ActivityShowImageBinding(bindingComponent, view);
              }
              case com.zaldeto.weichat.R.layout.activity_show_map: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_show_map_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_show_map is invalid. Received: " + tag);
                }
                return new ActivityShowMapBinding(bindingComponent, view);
              }
              case com.zaldeto.weichat.R.layout.activity_show_video: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_show_video_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_show_video is invalid. Received: " + tag);
                }
                return new ActivityShowVideoBinding(bindingComponent, view);
              }
              case com.zaldeto.weichat.R.layout.activity_start: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_start_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
                }
                return new ActivityStartBinding(bindingComponent, view);
              }
              case com.zaldeto.weichat.R.layout.activity_total_bill: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_total_bill_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_total_bill is invalid. Received: " + tag);
                }
                return new ActivityTotalBillBinding(bindingComponent, view);
              }
              // activity_transferto_friend and item_transferto_friend, the latter checked in the
              // innermost switch, differ only in prefix. The ID and the tag must agree, so a
              // list-row view passed with this activity ID throws IllegalArgumentException.
              case com.zaldeto.weichat.R.layout.activity_transferto_friend: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_transferto_friend_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_transferto_friend is invalid. Received: " + tag);
                }
                return new ActivityTransfertoFriendBinding(bindingComponent, view);
              }
              case com.zaldeto.weichat.R.layout.activity_update_password: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_update_password_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_update_password is invalid. Received: " + tag);
                }
                return new ActivityUpdatePasswordBinding(bindingComponent, view);
              }
              case com.zaldeto.weichat.R.layout.activity_update_user_information: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_update_user_information_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_update_user_information is invalid. Received: " + tag);
                }
                return new ActivityUpdateUserInformationBinding(bindingComponent, view);
              }
              case com.zaldeto.weichat.R.layout.activity_validate_phone: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_validate_phone_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_validate_phone is invalid. Received: " + tag);
                }
                return new ActivityValidatePhoneBinding(bindingComponent, view);
              }
              case com.zaldeto.weichat.R.layout.activity_video: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_video_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
                }
                return new ActivityVideoBinding(bindingComponent, view);
              }
              case com.zaldeto.weichat.R.layout.activity_where_location: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_where_location_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_where_location is invalid. Received: " + tag);
                }
                return new ActivityWhereLocationBinding(bindingComponent, view);
              }
              // activity_withdraw and activity_withdraw_submit_review follow the same rule as the
              // recharge pair: the shorter tag never accepts the longer one, and the reverse is
              // also true.
              case com.zaldeto.weichat.R.layout.activity_withdraw: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_withdraw_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
                }
                return new ActivityWithdrawBinding(bindingComponent, view);
              }
              // Last case of the third level. An ID matching none of the 80 layouts so far
              // continues to the fragment layouts in the default branch below.
              case com.zaldeto.weichat.R.layout.activity_withdraw_submit_review: {
                final Object tag = view.getTag();
                if(tag == null) {
                  throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_withdraw_submit_review_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_withdraw_submit_review is invalid. Received: " + tag);
                }
                return new ActivityWithdrawSubmitReviewBinding(bindingComponent, view);
              }
              // Fourth level, holding the seven fragment layouts from fragment_authority to
              // fragment_setting. Each builds a Fragment-prefixed binding class from the app
              // module's databinding package.
              default: {
                switch (layoutId) {
                  case com.zaldeto.weichat.R.layout.fragment_authority: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                      throw new RuntimeException("view must have a tag");
                    }
                    if (!"layout/fragment_authority_0".equals(tag)) {
                      throw new IllegalArgumentException("The tag for fragment_authority is invalid. Received: " + tag);
                    }
                    return new FragmentAuthorityBinding(bindingComponent, view);
                  }
                  case com.zaldeto.weichat.R.layout.fragment_friend: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                      throw new RuntimeException("view must have a tag");
                    }
                    if (!"layout/fragment_friend_0".equals(tag)) {
                      throw new IllegalArgumentException("The tag for fragment_friend is invalid. Received: " + tag);
                    }
                    return new FragmentFriendBinding(bindingComponent, view);
                  }
                  case com.zaldeto.weichat.R.layout.fragment_friend_circle: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                      throw new RuntimeException("view must have a tag");
                    }
                    if (!"layout/fragment_friend_circle_0".equals(tag)) {
                      throw new IllegalArgumentException("The tag for fragment_friend_circle is invalid. Received: " + tag);
                    }
                    return new FragmentFriendCircleBinding(bindingComponent, view);
                  }
                  case com.zaldeto.weichat.R.layout.fragment_gatt: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                      throw new RuntimeException("view must have a tag");
                    }
                    if (!"layout/fragment_gatt_0".equals(tag)) {
                      throw new IllegalArgumentException("The tag for fragment_gatt is invalid. Received: " + tag);
                    }
                    return new FragmentGattBinding(bindingComponent, view);
                  }
                  // fragment_message builds FragmentMessageBinding. item_message_fragment, with
                  // the words reversed, is a separate layout in the seventh-level switch with its
                  // own tag "layout/item_message_fragment_0", which this case rejects.
                  case com.zaldeto.weichat.R.layout.fragment_message: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                      throw new RuntimeException("view must have a tag");
                    }
                    if (!"layout/fragment_message_0".equals(tag)) {
                      throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
                    }
                    return new FragmentMessageBinding(bindingComponent, view);
                  }
                  case com.zaldeto.weichat.R.layout.fragment_new_find: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                      throw new RuntimeException("view must have a tag");
                    }
                    if (!"layout/fragment_new_find_0".equals(tag)) {
                      throw new IllegalArgumentException("The tag for fragment_new_find is invalid. Received: " + tag);
                    }
                    return new FragmentNewFindBinding(bindingComponent, view);
                  }
                  case com.zaldeto.weichat.R.layout.fragment_setting: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                      throw new RuntimeException("view must have a tag");
                    }
                    if (!"layout/fragment_setting_0".equals(tag)) {
                      throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
                    }
                    return new FragmentSettingBinding(bindingComponent, view);
                  }
                  // Fifth level, holding only three item layouts: item_add_friend,
                  // item_ailian_red_package_header and item_article_image. The other item layouts
                  // are spread over the sixth, seventh and innermost switches, so the level at
                  // which an item ID is found cannot be told from its prefix.
                  default: {
                    switch (layoutId) {
                      case com.zaldeto.weichat.R.layout.item_add_friend: {
                        final Object tag = view.getTag();
                        if(tag == null) {
                          throw new RuntimeException("view must have a tag");
                        }
                        if (!"layout/item_add_friend_0".equals(tag)) {
                          throw new IllegalArgumentException("The tag for item_add_friend is invalid. Received: " + tag);
                        }
                        return new ItemAddFriendBinding(bindingComponent, view);
                      }
                      // item_ailian_red_package_header has a tag distinct from both
                      // activity_ailian_red_package and view_ailian_red_package, and each of the
                      // three builds a different binding class. A header row therefore cannot be
                      // bound under the activity's ID, or the reverse.
                      case com.zaldeto.weichat.R.layout.item_ailian_red_package_header: {
                        final Object tag = view.getTag();
                        if(tag == null) {
                          throw new RuntimeException("view must have a tag");
                        }
                        if (!"layout/item_ailian_red_package_header_0".equals(tag)) {
                          throw new IllegalArgumentException("The tag for item_ailian_red_package_header is invalid. Received: " + tag);
                        }
                        return new ItemAilianRedPackageHeaderBinding(bindingComponent, view);
                      }
                      case com.zaldeto.weichat.R.layout.item_article_image: {
                        final Object tag = view.getTag();
                        if(tag == null) {
                          throw new RuntimeException("view must have a tag");
                        }
                        if (!"layout/item_article_image_0".equals(tag)) {
                          throw new IllegalArgumentException("The tag for item_article_image is invalid. Received: " + tag);
                        }
                        return new ItemArticleImageBinding(bindingComponent, view);
                      }
                      // Sixth level, the largest group of item layouts, with 22 cases from
                      // item_avchat_invite to item_group_show.
                      default: {
                        switch (layoutId) {
                          case com.zaldeto.weichat.R.layout.item_avchat_invite: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_avchat_invite_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_avchat_invite is invalid. Received: " + tag);
                            }
                            return new ItemAvchatInviteBinding(bindingComponent, view);
                          }
                          case com.zaldeto.weichat.R.layout.item_black_friend: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_black_friend_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_black_friend is invalid. Received: " + tag);
                            }
                            return new ItemBlackFriendBinding(bindingComponent, view);
                          }
                          case com.zaldeto.weichat.R.layout.item_chat_group_detail_header: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_chat_group_detail_header_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_chat_group_detail_header is invalid. Received: " + tag);
                            }
                            return new ItemChatGroupDetailHeaderBinding(bindingComponent, view);
                          }
                          case com.zaldeto.weichat.R.layout.item_chat_text: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_chat_text_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_chat_text is invalid. Received: " + tag);
                            }
                            return new ItemChatTextBinding(bindingComponent, view);
                          }
                          // Worked mismatch: with layoutId R.layout.item_choose_group_member and a
                          // view tagged "layout/activity_choose_group_member_0", the null test
                          // passes and the equals test fails. The thrown message reads "The tag
                          // for item_choose_group_member is invalid. Received:
                          // layout/activity_choose_group_member_0".
                          case com.zaldeto.weichat.R.layout.item_choose_group_member: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_choose_group_member_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_choose_group_member is invalid. Received: " + tag);
                            }
                            return new ItemChooseGroupMemberBinding(bindingComponent, view);
                          }
                          case com.zaldeto.weichat.R.layout.item_choose_header: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_choose_header_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_choose_header is invalid. Received: " + tag);
                            }
                            return new ItemChooseHeaderBinding(bindingComponent, view);
                          }
                          case com.zaldeto.weichat.R.layout.item_collection: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_collection_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_collection is invalid. Received: " + tag);
                            }
                            return new ItemCollectionBinding(bindingComponent, view);
                          }
                          case com.zaldeto.weichat.R.layout.item_delete_group_member: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_delete_group_member_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_delete_group_member is invalid. Received: " + tag);
                            }
                            return new ItemDeleteGroupMemberBinding(bindingComponent, view);
                          }
                          case com.zaldeto.weichat.R.layout.item_discuss: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_discuss_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_discuss is invalid. Received: " + tag);
                            }
                            return new ItemDiscussBinding(bindingComponent, view);
                          }
                          // The ID here is the app module's R.layout.item_empty, although
                          // ItemEmptyBinding is imported from com.norvezo.library.databinding.
                          // getLayoutId returns the same app constant for "layout/item_empty_0",
                          // so a tag looked up there and passed back here reaches this case.
                          case com.zaldeto.weichat.R.layout.item_empty: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_empty_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
                            }
                            // ItemEmptyBinding is built by the same constructor shape as every app
                            // binding, taking bindingComponent and view, so the library class
                            // plugs into this table without any extra step.
                            return new ItemEmptyBinding(bindingComponent, view);
                          }
                          case com.zaldeto.weichat.R.layout.item_find_info: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_find_info_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_find_info is invalid. Received: " + tag);
                            }
                            return new ItemFindInfoBinding(bindingComponent, view);
                          }
                          case com.zaldeto.weichat.R.layout.item_find_info_image: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_find_info_image_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_find_info_image is invalid. Received: " + tag);
                            }
                            return new ItemFindInfoImageBinding(bindingComponent, view);
                          }
                          // First of five item_friend_circle layouts at this level.
                          // item_friend_circle_detail_header here and
                          // view_friend_circle_detail_header at the ninth level are separate
                          // constants with separate tags, and each builds its own binding class.
                          case com.zaldeto.weichat.R.layout.item_friend_circle: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_friend_circle_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_friend_circle is invalid. Received: " + tag);
                            }
                            return new ItemFriendCircleBinding(bindingComponent, view);
                          }
                          case com.zaldeto.weichat.R.layout.item_friend_circle_detail: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_friend_circle_detail_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_friend_circle_detail is invalid. Received: " + tag);
                            }
                            return new ItemFriendCircleDetailBinding(bindingComponent, view);
                          }
                          case com.zaldeto.weichat.R.layout.item_friend_circle_detail_header: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_friend_circle_detail_header_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_friend_circle_detail_header is invalid. Received: " + tag);
                            }
                            return new ItemFriendCircleDetailHeaderBinding(bindingComponent, view);
                          }
                          case com.zaldeto.weichat.R.layout.item_friend_circle_header: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_friend_circle_header_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_friend_circle_header is invalid. Received: " + tag);
                            }
                            return new ItemFriendCircleHeaderBinding(bindingComponent, view);
                          }
                          case com.zaldeto.weichat.R.layout.item_friend_circle_remind: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_friend_circle_remind_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_friend_circle_remind is invalid. Received: " + tag);
                            }
                            return new ItemFriendCircleRemindBinding(bindingComponent, view);
                          }
                          // item_friend_fragment and item_friend_fragment_header are row layouts
                          // distinct from fragment_friend at the fourth level. A fragment root
                          // view passed with either item ID fails the tag test.
                          case com.zaldeto.weichat.R.layout.item_friend_fragment: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_friend_fragment_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_friend_fragment is invalid. Received: " + tag);
                            }
                            return new ItemFriendFragmentBinding(bindingComponent, view);
                          }
                          case com.zaldeto.weichat.R.layout.item_friend_fragment_header: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_friend_fragment_header_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_friend_fragment_header is invalid. Received: " + tag);
                            }
                            return new ItemFriendFragmentHeaderBinding(bindingComponent, view);
                          }
                          case com.zaldeto.weichat.R.layout.item_gatt_fragment: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_gatt_fragment_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_gatt_fragment is invalid. Received: " + tag);
                            }
                            return new ItemGattFragmentBinding(bindingComponent, view);
                          }
                          case com.zaldeto.weichat.R.layout.item_group_announce: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_group_announce_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_group_announce is invalid. Received: " + tag);
                            }
                            return new ItemGroupAnnounceBinding(bindingComponent, view);
                          }
                          // Last case at the sixth level. The search continues with the
                          // seventh-level switch in the default block below.
                          case com.zaldeto.weichat.R.layout.item_group_show: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                              throw new RuntimeException("view must have a tag");
                            }
                            if (!"layout/item_group_show_0".equals(tag)) {
                              throw new IllegalArgumentException("The tag for item_group_show is invalid. Received: " + tag);
                            }
                            return new ItemGroupShowBinding(bindingComponent, view);
                          }
                          // Seventh level, with seven item layouts from item_location to
                          // item_red_package_record.
                          default: {
                            switch (layoutId) {
                              case com.zaldeto.weichat.R.layout.item_location: {
                                final Object tag = view.getTag();
                                if(tag == null) {
                                  throw new RuntimeException("view must have a tag");
                                }
                                if (!"layout/item_location_0".equals(tag)) {
                                  throw new IllegalArgumentException("The tag for item_location is invalid. Received: " + tag);
                                }
                                return new ItemLocationBinding(bindingComponent, view);
                              }
                              case com.zaldeto.weichat.R.layout.item_message_fragment: {
                                final Object tag = view.getTag();
                                if(tag == null) {
                                  throw new RuntimeException("view must have a tag");
                                }
                                if (!"layout/item_message_fragment_0".equals(tag)) {
                                  throw new IllegalArgumentException("The tag for item_message_fragment is invalid. Received: " + tag);
                                }
                                return new ItemMessageFragmentBinding(bindingComponent, view);
                              }
                              case com.zaldeto.weichat.R.layout.item_new_friend: {
                                final Object tag = view.getTag();
                                if(tag == null) {
                                  throw new RuntimeException("view must have a tag");
                                }
                                if (!"layout/item_new_friend_0".equals(tag)) {
                                  throw new IllegalArgumentException("The tag for item_new_friend is invalid. Received: " + tag);
                                }
                                return new ItemNewFriendBinding(bindingComponent, view);
                              }
                              case com.zaldeto.weichat.R.layout.item_query_group: {
                                final Object tag = view.getTag();
                                if(tag == null) {
                                  throw new RuntimeException("view must have a tag");
                                }
                                if (!"layout/item_query_group_0".equals(tag)) {
                                  throw new IllegalArgumentException("The tag for item_query_group is invalid. Received: " + tag);
                                }
                                return new ItemQueryGroupBinding(bindingComponent, view);
                              }
                              case com.zaldeto.weichat.R.layout.item_receive_red_package_view: {
                                final Object tag = view.getTag();
                                if(tag == null) {
                                  throw new RuntimeException("view must have a tag");
                                }
                                if (!"layout/item_receive_red_package_view_0".equals(tag)) {
                                  throw new IllegalArgumentException("The tag for item_receive_red_package_view is invalid. Received: " + tag);
                                }
                                return new ItemReceiveRedPackageViewBinding(bindingComponent, view);
                              }
                              // item_red_package_history and item_red_package_record are separate
                              // row layouts with separate bindings. The tag for either one never
                              // satisfies the other's equals test.
                              case com.zaldeto.weichat.R.layout.item_red_package_history: {
                                final Object tag = view.getTag();
                                if(tag == null) {
                                  throw new RuntimeException("view must have a tag");
                                }
                                if (!"layout/item_red_package_history_0".equals(tag)) {
                                  throw new IllegalArgumentException("The tag for item_red_package_history is invalid. Received: " + tag);
                                }
                                return new ItemRedPackageHistoryBinding(bindingComponent, view);
                              }
                              case com.zaldeto.weichat.R.layout.item_red_package_record: {
                                final Object tag = view.getTag();
                                if(tag == null) {
                                  throw new RuntimeException("view must have a tag");
                                }
                                if (!"layout/item_red_package_record_0".equals(tag)) {
                                  throw new IllegalArgumentException("The tag for item_red_package_record is invalid. Received: " + tag);
                                }
                                return new ItemRedPackageRecordBinding(bindingComponent, view);
                              }
                              // Eighth level, holding just two cases, layout_title and
                              // live_activity_main.
                              default: {
                                switch (layoutId) {
                                  // Like activity_ailian_web, this ID is taken from
                                  // com.norvezo.library.R. The matching getLayoutId case returns the
                                  // same library constant, so the round trip holds.
                                  case com.norvezo.library.R.layout.layout_title: {
                                    final Object tag = view.getTag();
                                    if(tag == null) {
                                      throw new RuntimeException("view must have a tag");
                                    }
                                    if (!"layout/layout_title_0".equals(tag)) {
                                      throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
                                    }
                                    // LayoutTitleBinding is imported from
                                    // com.norvezo.library.databinding, so this case, like
                                    // activity_ailian_web, returns a library binding for a library
                                    // ID.
                                    return new LayoutTitleBinding(bindingComponent, view);
                                  }
                                  // live_activity_main builds LiveActivityMainBinding.
                                  // activity_main at the second level is a different ID with the
                                  // tag "layout/activity_main_0", so a view tagged for one is
                                  // refused under the other.
                                  case com.zaldeto.weichat.R.layout.live_activity_main: {
                                    final Object tag = view.getTag();
                                    if(tag == null) {
                                      throw new RuntimeException("view must have a tag");
                                    }
                                    if (!"layout/live_activity_main_0".equals(tag)) {
                                      throw new IllegalArgumentException("The tag for live_activity_main is invalid. Received: " + tag);
                                    }
                                    return new LiveActivityMainBinding(bindingComponent, view);
                                  }
                                  // Ninth level, with four view layouts: view_find_info and three
                                  // view_friend_circle layouts.
                                  default: {
                                    switch (layoutId) {
                                      case com.zaldeto.weichat.R.layout.view_find_info: {
                                        final Object tag = view.getTag();
                                        if(tag == null) {
                                          throw new RuntimeException("view must have a tag");
                                        }
                                        if (!"layout/view_find_info_0".equals(tag)) {
                                          throw new IllegalArgumentException("The tag for view_find_info is invalid. Received: " + tag);
                                        }
                                        return new ViewFindInfoBinding(bindingComponent, view);
                                      }
                                      // view_friend_circle and item_friend_circle, at the sixth
                                      // level, are separate layouts. Each tag is accepted only in
                                      // its own case, and the two build ViewFriendCircleBinding
                                      // and ItemFriendCircleBinding respectively.
                                      case com.zaldeto.weichat.R.layout.view_friend_circle: {
                                        final Object tag = view.getTag();
                                        if(tag == null) {
                                          throw new RuntimeException("view must have a tag");
                                        }
                                        if (!"layout/view_friend_circle_0".equals(tag)) {
                                          throw new IllegalArgumentException("The tag for view_friend_circle is invalid. Received: " + tag);
                                        }
                                        return new ViewFriendCircleBinding(bindingComponent, view);
                                      }
                                      case com.zaldeto.weichat.R.layout.view_friend_circle_detail_header: {
                                        final Object tag = view.getTag();
                                        if(tag == null) {
                                          throw new RuntimeException("view must have a tag");
                                        }
                                        if (!"layout/view_friend_circle_detail_header_0".equals(tag)) {
                                          throw new IllegalArgumentException("The tag for view_friend_circle_detail_header is invalid. Received: " + tag);
                                        }
                                        return new ViewFriendCircleDetailHeaderBinding(bindingComponent, view);
                                      }
                                      case com.zaldeto.weichat.R.layout.view_friend_circle_header: {
                                        final Object tag = view.getTag();
                                        if(tag == null) {
                                          throw new RuntimeException("view must have a tag");
                                        }
                                        if (!"layout/view_friend_circle_header_0".equals(tag)) {
                                          throw new IllegalArgumentException("The tag for view_friend_circle_header is invalid. Received: " + tag);
                                        }
                                        return new ViewFriendCircleHeaderBinding(bindingComponent, view);
                                      }
                                      // Tenth and innermost switch, with five layouts of mixed
                                      // prefixes: collection_view, item_transferto_friend,
                                      // item_wallet, view_ailian_red_package and
                                      // view_receive_red_package. It has no default, so an ID
                                      // equal to none of its labels leaves every switch and
                                      // reaches the final return.
                                      default: {
                                        switch (layoutId) {
                                          case com.zaldeto.weichat.R.layout.collection_view: {
                                            final Object tag = view.getTag();
                                            if(tag == null) {
                                              throw new RuntimeException("view must have a tag");
                                            }
                                            if (!"layout/collection_view_0".equals(tag)) {
                                              throw new IllegalArgumentException("The tag for collection_view is invalid. Received: " + tag);
                                            }
                                            return new CollectionViewBinding(bindingComponent, view);
                                          }
                                          case com.zaldeto.weichat.R.layout.item_transferto_friend: {
                                            final Object tag = view.getTag();
                                            if(tag == null) {
                                              throw new RuntimeException("view must have a tag");
                                            }
                                            if (!"layout/item_transferto_friend_0".equals(tag)) {
                                              throw new IllegalArgumentException("The tag for item_transferto_friend is invalid. Received: " + tag);
                                            }
                                            return new ItemTransfertoFriendBinding(bindingComponent, view);
                                          }
                                          case com.zaldeto.weichat.R.layout.item_wallet: {
                                            final Object tag = view.getTag();
                                            if(tag == null) {
                                              throw new RuntimeException("view must have a tag");
                                            }
                                            if (!"layout/item_wallet_0".equals(tag)) {
                                              throw new IllegalArgumentException("The tag for item_wallet is invalid. Received: " + tag);
                                            }
                                            return new ItemWalletBinding(bindingComponent, view);
                                          }
                                          // view_ailian_red_package and view_receive_red_package
                                          // sit here rather than among the view layouts one level
                                          // up. The result of a lookup does not depend on the
                                          // level; only the number of switches tried before the
                                          // match does.
                                          case com.zaldeto.weichat.R.layout.view_ailian_red_package: {
                                            final Object tag = view.getTag();
                                            if(tag == null) {
                                              throw new RuntimeException("view must have a tag");
                                            }
                                            if (!"layout/view_ailian_red_package_0".equals(tag)) {
                                              throw new IllegalArgumentException("The tag for view_ailian_red_package is invalid. Received: " + tag);
                                            }
                                            return new ViewAilianRedPackageBinding(bindingComponent, view);
                                          }
                                          case com.zaldeto.weichat.R.layout.view_receive_red_package: {
                                            final Object tag = view.getTag();
                                            if(tag == null) {
                                              throw new RuntimeException("view must have a tag");
                                            }
                                            if (!"layout/view_receive_red_package_0".equals(tag)) {
                                              throw new IllegalArgumentException("The tag for view_receive_red_package is invalid. Received: " + tag);
                                            }
                                            return new ViewReceiveRedPackageBinding(bindingComponent, view);
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when layoutId equals no case label in any of the ten switches, for example 0,
    // which getLayoutId returns for an unknown tag. On this path the view's tag is never read, and
    // the caller gets null rather than an exception.
    return null;
  }

  /**
   * Overload for layouts bound from several root views. It returns null for every input, including
   * layouts that the single-view overload resolves, and it reads none of its three arguments.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Takes a root-view tag of the form "layout/<name>_0" and returns the layout constant whose
   * getDataBinder case checks that same string. It returns 0 when the tag is null or unlisted.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the string switch. A Java switch on a null String would
    // otherwise throw NullPointerException.
    if (tag == null) {
      return 0;
    }
    // A string switch selects by hashCode and then equals, so the unsorted order of cases has no
    // effect, and matching is exact and case-sensitive. "layout/activity_main_0" returns
    // R.layout.activity_main, while "layout/activity_main" or "LAYOUT/activity_main_0" falls to
    // the final return 0. Each case returns, so none falls through, and two equal labels would not
    // compile.
    switch (tag) {
      case "layout/activity_withdraw_submit_review_0":
        return com.zaldeto.weichat.R.layout.activity_withdraw_submit_review;
      // Returns the app module's constant for activity_ailian_red_package. The similarly named
      // "layout/activity_ailian_web_0" case near the end returns the library's constant instead,
      // which is where getDataBinder looks for that layout.
      case "layout/activity_ailian_red_package_0":
        return com.zaldeto.weichat.R.layout.activity_ailian_red_package;
      // Exact matching separates this case from "layout/activity_recharge_success_0" further down.
      // Each of the two strings returns only its own constant, so the recharge pair never collide
      // here either.
      case "layout/activity_recharge_0":
        return com.zaldeto.weichat.R.layout.activity_recharge;
      case "layout/activity_receive_red_package_0":
        return com.zaldeto.weichat.R.layout.activity_receive_red_package;
      case "layout/activity_withdraw_0":
        return com.zaldeto.weichat.R.layout.activity_withdraw;
      case "layout/activity_group_introduct_0":
        return com.zaldeto.weichat.R.layout.activity_group_introduct;
      case "layout/item_friend_circle_detail_0":
        return com.zaldeto.weichat.R.layout.item_friend_circle_detail;
      case "layout/activity_message_notification_0":
        return com.zaldeto.weichat.R.layout.activity_message_notification;
      case "layout/activity_friend_detail_0":
        return com.zaldeto.weichat.R.layout.activity_friend_detail;
      case "layout/activity_chat_group_detail_0":
        return com.zaldeto.weichat.R.layout.activity_chat_group_detail;
      case "layout/item_article_image_0":
        return com.zaldeto.weichat.R.layout.item_article_image;
      // Round-trip example: this returns R.layout.activity_account_safe, which is the very first
      // case of getDataBinder's outer switch. There the view's tag must again equal
      // "layout/activity_account_safe_0" for ActivityAccountSafeBinding to be built.
      case "layout/activity_account_safe_0":
        return com.zaldeto.weichat.R.layout.activity_account_safe;
      case "layout/activity_find_info_detail_0":
        return com.zaldeto.weichat.R.layout.activity_find_info_detail;
      case "layout/fragment_friend_circle_0":
        return com.zaldeto.weichat.R.layout.fragment_friend_circle;
      case "layout/activity_show_image_0":
        return com.zaldeto.weichat.R.layout.activity_show_image;
      case "layout/activity_country_select_0":
        return com.zaldeto.weichat.R.layout.activity_country_select;
      case "layout/item_friend_fragment_0":
        return com.zaldeto.weichat.R.layout.item_friend_fragment;
      case "layout/activity_transferto_friend_0":
        return com.zaldeto.weichat.R.layout.activity_transferto_friend;
      case "layout/item_ailian_red_package_header_0":
        return com.zaldeto.weichat.R.layout.item_ailian_red_package_header;
      case "layout/activity_chat_group_0":
        return com.zaldeto.weichat.R.layout.activity_chat_group;
      case "layout/activity_setting_0":
        return com.zaldeto.weichat.R.layout.activity_setting;
      // Returns the app module's constant, matching the case getDataBinder uses for item_empty,
      // although the binding class belongs to com.norvezo.library.databinding.
      case "layout/item_empty_0":
        return com.zaldeto.weichat.R.layout.item_empty;
      case "layout/activity_av_chat_0":
        return com.zaldeto.weichat.R.layout.activity_av_chat;
      case "layout/activity_group_condition_0":
        return com.zaldeto.weichat.R.layout.activity_group_condition;
      case "layout/view_friend_circle_detail_header_0":
        return com.zaldeto.weichat.R.layout.view_friend_circle_detail_header;
      case "layout/item_delete_group_member_0":
        return com.zaldeto.weichat.R.layout.item_delete_group_member;
      case "layout/view_friend_circle_header_0":
        return com.zaldeto.weichat.R.layout.view_friend_circle_header;
      case "layout/item_message_fragment_0":
        return com.zaldeto.weichat.R.layout.item_message_fragment;
      // Returns the fragment constant. "layout/activity_gatt_0" is a separate case below returning
      // the activity constant, so the prefix of the tag decides which binding getDataBinder builds
      // later.
      case "layout/fragment_gatt_0":
        return com.zaldeto.weichat.R.layout.fragment_gatt;
      case "layout/activity_friend_circle_detail_info_0":
        return com.zaldeto.weichat.R.layout.activity_friend_circle_detail_info;
      case "layout/activity_publish_article_0":
        return com.zaldeto.weichat.R.layout.activity_publish_article;
      case "layout/item_chat_group_detail_header_0":
        return com.zaldeto.weichat.R.layout.item_chat_group_detail_header;
      case "layout/activity_update_user_information_0":
        return com.zaldeto.weichat.R.layout.activity_update_user_information;
      case "layout/item_friend_fragment_header_0":
        return com.zaldeto.weichat.R.layout.item_friend_fragment_header;
      case "layout/activity_black_friend_0":
        return com.zaldeto.weichat.R.layout.activity_black_friend;
      case "layout/activity_pay_password_0":
        return com.zaldeto.weichat.R.layout.activity_pay_password;
      case "layout/item_chat_text_0":
        return com.zaldeto.weichat.R.layout.item_chat_text;
      case "layout/activity_add_group_announce_0":
        return com.zaldeto.weichat.R.layout.activity_add_group_announce;
      case "layout/activity_group_show_0":
        return com.zaldeto.weichat.R.layout.activity_group_show;
      case "layout/activity_choose_group_member_0":
        return com.zaldeto.weichat.R.layout.activity_choose_group_member;
      case "layout/item_group_announce_0":
        return com.zaldeto.weichat.R.layout.item_group_announce;
      case "layout/item_discuss_0":
        return com.zaldeto.weichat.R.layout.item_discuss;
      case "layout/item_transferto_friend_0":
        return com.zaldeto.weichat.R.layout.item_transferto_friend;
      case "layout/activity_chat_detail_0":
        return com.zaldeto.weichat.R.layout.activity_chat_detail;
      case "layout/item_black_friend_0":
        return com.zaldeto.weichat.R.layout.item_black_friend;
      case "layout/activity_total_bill_0":
        return com.zaldeto.weichat.R.layout.activity_total_bill;
      case "layout/item_choose_header_0":
        return com.zaldeto.weichat.R.layout.item_choose_header;
      case "layout/activity_qrcode_0":
        return com.zaldeto.weichat.R.layout.activity_qrcode;
      case "layout/item_gatt_fragment_0":
        return com.zaldeto.weichat.R.layout.item_gatt_fragment;
      case "layout/activity_show_group_add_0":
        return com.zaldeto.weichat.R.layout.activity_show_group_add;
      // getDataBinder tests R.layout.collection_view only in its innermost switch. Once this
      // constant is returned and passed back with a correctly tagged view, that call still ends in
      // CollectionViewBinding.
      case "layout/collection_view_0":
        return com.zaldeto.weichat.R.layout.collection_view;
      case "layout/activity_file_display_0":
        return com.zaldeto.weichat.R.layout.activity_file_display;
      case "layout/item_friend_circle_0":
        return com.zaldeto.weichat.R.layout.item_friend_circle;
      case "layout/activity_login_0":
        return com.zaldeto.weichat.R.layout.activity_login;
      case "layout/activity_person_information_0":
        return com.zaldeto.weichat.R.layout.activity_person_information;
      case "layout/activity_privacy_0":
        return com.zaldeto.weichat.R.layout.activity_privacy;
      case "layout/activity_my_community_0":
        return com.zaldeto.weichat.R.layout.activity_my_community;
      case "layout/activity_from_call_0":
        return com.zaldeto.weichat.R.layout.activity_from_call;
      case "layout/activity_video_0":
        return com.zaldeto.weichat.R.layout.activity_video;
      case "layout/item_wallet_0":
        return com.zaldeto.weichat.R.layout.item_wallet;
      case "layout/activity_group_announcement_0":
        return com.zaldeto.weichat.R.layout.activity_group_announcement;
      case "layout/activity_my_wallet_0":
        return com.zaldeto.weichat.R.layout.activity_my_wallet;
      case "layout/activity_search_chat_history_0":
        return com.zaldeto.weichat.R.layout.activity_search_chat_history;
      case "layout/activity_nearby_0":
        return com.zaldeto.weichat.R.layout.activity_nearby;
      case "layout/item_group_show_0":
        return com.zaldeto.weichat.R.layout.item_group_show;
      case "layout/activity_group_manager_0":
        return com.zaldeto.weichat.R.layout.activity_group_manager;
      case "layout/view_friend_circle_0":
        return com.zaldeto.weichat.R.layout.view_friend_circle;
      case "layout/activity_bankcard_pay_0":
        return com.zaldeto.weichat.R.layout.activity_bankcard_pay;
      case "layout/activity_authority_web_0":
        return com.zaldeto.weichat.R.layout.activity_authority_web;
      case "layout/activity_update_password_0":
        return com.zaldeto.weichat.R.layout.activity_update_password;
      // One of two cases here that return a com.norvezo.library.R constant, the other being
      // "layout/activity_ailian_web_0". Every other case, item_empty included, returns a
      // com.zaldeto.weichat.R constant.
      case "layout/layout_title_0":
        return com.norvezo.library.R.layout.layout_title;
      case "layout/activity_chat_0":
        return com.zaldeto.weichat.R.layout.activity_chat;
      case "layout/activity_add_friend_0":
        return com.zaldeto.weichat.R.layout.activity_add_friend;
      case "layout/fragment_setting_0":
        return com.zaldeto.weichat.R.layout.fragment_setting;
      case "layout/item_friend_circle_header_0":
        return com.zaldeto.weichat.R.layout.item_friend_circle_header;
      case "layout/activity_gatt_0":
        return com.zaldeto.weichat.R.layout.activity_gatt;
      case "layout/fragment_friend_0":
        return com.zaldeto.weichat.R.layout.fragment_friend;
      case "layout/activity_forget_password_0":
        return com.zaldeto.weichat.R.layout.activity_forget_password;
      case "layout/activity_main_0":
        return com.zaldeto.weichat.R.layout.activity_main;
      case "layout/activity_friend_circle_remind_0":
        return com.zaldeto.weichat.R.layout.activity_friend_circle_remind;
      // This tag begins with "layout/live_" rather than "layout/activity_" and maps to its own
      // constant. "layout/activity_main_0" is a separate case above that returns
      // R.layout.activity_main.
      case "layout/live_activity_main_0":
        return com.zaldeto.weichat.R.layout.live_activity_main;
      case "layout/activity_scan_0":
        return com.zaldeto.weichat.R.layout.activity_scan;
      case "layout/item_choose_group_member_0":
        return com.zaldeto.weichat.R.layout.item_choose_group_member;
      case "layout/activity_friend_circle_show_detail_0":
        return com.zaldeto.weichat.R.layout.activity_friend_circle_show_detail;
      case "layout/activity_person_transfer_success_0":
        return com.zaldeto.weichat.R.layout.activity_person_transfer_success;
      case "layout/activity_show_map_0":
        return com.zaldeto.weichat.R.layout.activity_show_map;
      case "layout/activity_chat_group_show_member_0":
        return com.zaldeto.weichat.R.layout.activity_chat_group_show_member;
      case "layout/item_location_0":
        return com.zaldeto.weichat.R.layout.item_location;
      case "layout/activity_send_red_package_0":
        return com.zaldeto.weichat.R.layout.activity_send_red_package;
      case "layout/item_friend_circle_remind_0":
        return com.zaldeto.weichat.R.layout.item_friend_circle_remind;
      case "layout/view_receive_red_package_0":
        return com.zaldeto.weichat.R.layout.view_receive_red_package;
      case "layout/item_friend_circle_detail_header_0":
        return com.zaldeto.weichat.R.layout.item_friend_circle_detail_header;
      case "layout/activity_authority_0":
        return com.zaldeto.weichat.R.layout.activity_authority;
      case "layout/activity_collection_0":
        return com.zaldeto.weichat.R.layout.activity_collection;
      case "layout/activity_collection_detail_0":
        return com.zaldeto.weichat.R.layout.activity_collection_detail;
      case "layout/item_add_friend_0":
        return com.zaldeto.weichat.R.layout.item_add_friend;
      // The tag keeps "_view" inside the name before "_0". "layout/item_receive_red_package_0"
      // without it matches no case and returns 0.
      case "layout/item_receive_red_package_view_0":
        return com.zaldeto.weichat.R.layout.item_receive_red_package_view;
      case "layout/activity_share_business_card_0":
        return com.zaldeto.weichat.R.layout.activity_share_business_card;
      case "layout/activity_new_friends_0":
        return com.zaldeto.weichat.R.layout.activity_new_friends;
      case "layout/activity_location_0":
        return com.zaldeto.weichat.R.layout.activity_location;
      case "layout/activity_add_receipt_qrcode_0":
        return com.zaldeto.weichat.R.layout.activity_add_receipt_qrcode;
      case "layout/fragment_authority_0":
        return com.zaldeto.weichat.R.layout.fragment_authority;
      case "layout/view_ailian_red_package_0":
        return com.zaldeto.weichat.R.layout.view_ailian_red_package;
      case "layout/activity_location_search_0":
        return com.zaldeto.weichat.R.layout.activity_location_search;
      case "layout/activity_show_video_0":
        return com.zaldeto.weichat.R.layout.activity_show_video;
      case "layout/activity_validate_phone_0":
        return com.zaldeto.weichat.R.layout.activity_validate_phone;
      case "layout/activity_send_group_red_package_0":
        return com.zaldeto.weichat.R.layout.activity_send_group_red_package;
      case "layout/activity_recharge_success_0":
        return com.zaldeto.weichat.R.layout.activity_recharge_success;
      case "layout/item_find_info_image_0":
        return com.zaldeto.weichat.R.layout.item_find_info_image;
      case "layout/item_new_friend_0":
        return com.zaldeto.weichat.R.layout.item_new_friend;
      case "layout/activity_shake_0":
        return com.zaldeto.weichat.R.layout.activity_shake;
      case "layout/fragment_new_find_0":
        return com.zaldeto.weichat.R.layout.fragment_new_find;
      case "layout/fragment_message_0":
        return com.zaldeto.weichat.R.layout.fragment_message;
      case "layout/activity_delete_group_member_0":
        return com.zaldeto.weichat.R.layout.activity_delete_group_member;
      case "layout/view_find_info_0":
        return com.zaldeto.weichat.R.layout.view_find_info;
      case "layout/item_query_group_0":
        return com.zaldeto.weichat.R.layout.item_query_group;
      case "layout/activity_add_group_0":
        return com.zaldeto.weichat.R.layout.activity_add_group;
      case "layout/item_avchat_invite_0":
        return com.zaldeto.weichat.R.layout.item_avchat_invite;
      case "layout/activity_start_0":
        return com.zaldeto.weichat.R.layout.activity_start;
      case "layout/item_collection_0":
        return com.zaldeto.weichat.R.layout.item_collection;
      case "layout/item_red_package_record_0":
        return com.zaldeto.weichat.R.layout.item_red_package_record;
      case "layout/activity_search_friend_0":
        return com.zaldeto.weichat.R.layout.activity_search_friend;
      case "layout/item_red_package_history_0":
        return com.zaldeto.weichat.R.layout.item_red_package_history;
      case "layout/activity_avchat_invite_0":
        return com.zaldeto.weichat.R.layout.activity_avchat_invite;
      case "layout/activity_ailian_web_0":
        return com.norvezo.library.R.layout.activity_ailian_web;
      case "layout/item_find_info_0":
        return com.zaldeto.weichat.R.layout.item_find_info;
      case "layout/activity_person_transfer_0":
        return com.zaldeto.weichat.R.layout.activity_person_transfer;
      case "layout/activity_register_0":
        return com.zaldeto.weichat.R.layout.activity_register;
      case "layout/activity_friend_circle_detail_0":
        return com.zaldeto.weichat.R.layout.activity_friend_circle_detail;
      // Last case of the table. Any string not listed above, however close to a listed tag,
      // reaches the return 0 below.
      case "layout/activity_where_location_0":
        return com.zaldeto.weichat.R.layout.activity_where_location;
    }
    // 0 is not a valid Android resource ID, so it marks an unknown tag. Passing it to
    // getDataBinder matches no case there and yields null.
    return 0;
  }

  /**
   * Maps a small non-negative index to a name by direct lookup in InnerBrLookup.sKeys. With the
   * nine entries shown, 0 gives "_all", 5 gives "item", 8 gives "view", and 9 or -1 give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Both bounds are tested before indexing, so out-of-range input returns null instead of
    // throwing ArrayIndexOutOfBoundsException. || stops at the first true test, so a negative
    // index is never compared with length. Reading sKeys.length also triggers InnerBrLookup's
    // class initialization on the first call.
    if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // Returns the array element itself. Strings are immutable, so a caller holding the result
    // cannot change the table's contents through it.
    return InnerBrLookup.sKeys[localId];
  }

  /**
   * Nested holder whose static array is created when the class is first initialized. Under Java's
   * lazy class initialization, that happens on the first access from convertBrIdToString, not when
   * DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Position is the key: the element at index i is the name returned for localId i. Inserting,
     * removing or reordering entries therefore changes the name for every later index. After
     * "_all", the entries are in alphabetical order.
     */
    static String[] sKeys = new String[]{
      "_all",
      "ailianRedPackageView",
      "friendCircleDetailHeaderView",
      "friendCircleHeaderView",
      "friendCircleView",
      "item",
      "model",
      "receiveRedPackageView",
      "view"};
  }
}
