/*
 * Binds group members to rows showing avatar, name, user code and VIP level, and keeps the set of
 * members the user has chosen. The action type decides row behaviour: with type 2 (multiple
 * choice) a row tap toggles its checkbox and onCheckedChanged updates the set, while with other
 * types a tap adds the member to the set and passes it straight to the listener. setActionType
 * stores the previous type so back() can restore it. Each bind starts a user-info fetch whose
 * result is applied only if the row still shows the same member.
 */
package com.welrerio.im.ui.member;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.TextBuilders;

import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.db.protocol.model.MUserInfo;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.welrerio.im.ui.chat.view.CircleImageView;
import com.welrerio.im.ui.extension.MemberManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 联系人子项适配器
 */
public class ParticipantAdapter extends RecyclerView.Adapter<ParticipantAdapter.ParticipantHolder> {
    /**
     * setMembers keeps the caller's list object rather than a copy, so the caller's in-place
     * changes appear after a notify call.
     */
    private List<MMember> members;
    /**
     * Read by the fragment to build results, removals and menu state; as a HashSet, membership
     * follows MMember's equals and hashCode.
     */
    private Set<MMember> chooseMembers = new HashSet<>();
    private Context context;
    private int actionType;
    /**
     * Type in effect before the last setActionType call, restored by back().
     */
    private int oldActionType;

    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        public void onItemClick(View view, MMember member);
    }

    public void setActionType(int actionType) {
        this.oldActionType = this.actionType;
        this.actionType = actionType;
        notifyDataSetChanged();
    }

    public ParticipantAdapter(int actionType, ItemClickListener itemClickListener) {
        this.actionType = actionType;
        this.itemClickListener = itemClickListener;
    }

    public void clearChooseMembers() {
        chooseMembers.clear();
    }

    @Override
    public void onBindViewHolder(@NonNull ParticipantHolder holder, int position) {
        MMember member = getItem(position);
        holder.bind(member);
    }

    @Override
    public int getItemCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, and its resource ID doubles as the view type.
        return R.layout.item_participant;
    }

    @NonNull
    @Override
    public ParticipantHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored for Glide in updateAvatarImg and replaced each time a holder is created.
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(getItemViewType(viewType), parent, false);
        ParticipantHolder holder = new ParticipantHolder(itemView);
        return holder;
    }

    public void setMembers(List<MMember> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    public Set<MMember> getChooseMembers() {
        return chooseMembers;
    }

    public void back() {
        actionType = oldActionType;

        notifyDataSetChanged();
    }

    public class ParticipantHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
        public CircleImageView avatar;
        public TextView nameTV;
        public CheckBox checkBox;
        public TextView useCodeTV;
        public TextView vipTV;

        public ParticipantHolder(@NonNull View itemView) {
            super(itemView);
            findView(itemView);
            itemView.setOnClickListener(this);
        }

        private void findView(View view) {
            avatar = view.findViewById(R.id.avatar);
            nameTV = view.findViewById(R.id.name);
            checkBox = view.findViewById(R.id.checkbox);
            useCodeTV = view.findViewById(R.id.user_code);
            vipTV = view.findViewById(R.id.user_level);
        }

        private void updateAvatarImg(MMember member) {
            // A non-empty URL is loaded with the default avatar as placeholder and error image;
            // otherwise the default is set directly.
            if (member != null && !TextUtils.isEmpty(member.getAvatarUrl())) {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.friend_default_avatar)
                        .error(R.drawable.friend_default_avatar);

                RequestBuilder<Drawable> factory = Glide.with(context)
                        .load(member.getAvatarUrl());
                factory.apply(requestOptions);
                factory.into(avatar);
            } else {
                avatar.setImageResource(R.drawable.friend_default_avatar);
            }
        }

        private void updateUserCode(MMember member) {
            if (member == null) {
                useCodeTV.setVisibility(View.GONE);
                return;
            }
            MUserInfo userInfo = member.getUserInfo();
            if (userInfo == null) {
                useCodeTV.setVisibility(View.GONE);
            } else {
                useCodeTV.setVisibility(View.VISIBLE);
                // The text is the fixed label followed by the user's code.
                useCodeTV.setText(TextBuilders.newBuilderStr("代购编号:").append(userInfo.getUserCode()).toString());
            }
        }

        /**
         * 单独更新用户数据
         */
        private void updateUserInfo(final MMember member) {
            if (member == null) {
                updateAvatarImg(member);
                updateUserCode(member);
                updateVip(member);
                return;
            }
            // The fetch may finish after the holder was rebound to another member; the tag check
            // in each callback stops a stale result from painting the wrong row.
            MemberManager.getInstance()
                    .getUserInfo(member)
                    .subscribe(new SimpleCallback<MUserInfo>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            IMLogger.e("ParticipantAdapter", "获取用户详细信息失败", e);
                            if (itemView.getTag() != member) {
                                return;
                            }
                            // On failure the row is still filled from whatever the member already
                            // holds.
                            updateAvatarImg(member);
                            updateUserCode(member);
                            updateVip(member);
                        }

                        @Override
                        public void onNext(MUserInfo userInfo) {
                            super.onNext(userInfo);
                            if (itemView.getTag() != member) {
                                return;
                            }
                            // Views are refreshed from member rather than from the emitted
                            // userInfo.
                            updateAvatarImg(member);
                            updateUserCode(member);
                            updateVip(member);
                        }
                    });
        }

        /**
         * 更新联系人 vip身份
         */
        private void updateVip(MMember member) {
            // Shows vip followed by the userLevel field of the ext JSON, e.g. ext
            // {"userLevel":"3"} gives vip3; missing info, empty ext, unparsable JSON or an empty
            // level leave vipFlag true and hide the label.
            MUserInfo userInfo = member.getUserInfo();
            Boolean vipFlag = true;
            if (userInfo != null) {
                String str = userInfo.getExt();
                if (!TextUtils.isEmpty(str)) {
                    JSONObject json = null;
                    try {
                        json = JSON.parseObject(str);
                    } catch (RuntimeException e) {
                        // A parse failure is only logged; json stays null and the label is hidden
                        // below.
                        IMLogger.e("ParticipantAdapter", "ext 解析失败", e);
                    }
                    String userLevel = json == null ? null : json.getString("userLevel");
                    if (!TextUtils.isEmpty(userLevel)) {
                        vipTV.setVisibility(View.VISIBLE);
                        vipTV.setText("vip" + userLevel);
                        vipFlag = false;
                    }
                }
            }
            if (vipFlag) {
                vipTV.setVisibility(View.GONE);
            }
        }

        public void bind(MMember member) {
            // Tags both views with the member so the click and check handlers, and the async info
            // callbacks, know which member the row shows now.
            itemView.setTag(member);
            checkBox.setTag(member);
            updateUserInfo(member);
            nameTV.setText(member.getName());
            // Mirrors the chosen set so a recycled row does not keep a previous member's check.
            checkBox.setChecked(chooseMembers.contains(member));
            // The listener is attached only in multiple choice, so checkbox changes update the set
            // only in that mode.
            if (isMultiChoose()) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setOnCheckedChangeListener(this);
            } else {
                checkBox.setVisibility(View.GONE);
                checkBox.setOnCheckedChangeListener(null);
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            MMember checkMember = (MMember) buttonView.getTag();
            checkMember(checkMember, isChecked);
            itemClickListener.onItemClick(buttonView, checkMember);
        }

        @Override
        public void onClick(View v) {
            if (isMultiChoose()) {
                // Toggling the checkbox triggers onCheckedChanged, which updates the set and
                // informs the listener.
                checkBox.setChecked(!checkBox.isChecked());
            } else if (itemClickListener != null) {

                MMember userObject = (MMember) v.getTag();
                // Outside multiple choice a tap also marks the member as chosen, which is what the
                // fragment's single-choice path returns.
                chooseMembers.add(userObject);
                itemClickListener.onItemClick(v, userObject);
            }
        }
    }

    private boolean isMultiChoose() {
        return actionType == 2;
    }

    private boolean isSingleChoose() {
        return actionType == 1;
    }

    private void checkMember(MMember member, boolean isChecked) {
        if (isChecked) {
            chooseMembers.add(member);
        } else {
            chooseMembers.remove(member);
        }
    }

    /**
     * Expects setMembers to have been called with a list and position to be below getItemCount.
     */
    public MMember getItem(int position) {
        return members.get(position);
    }

}
