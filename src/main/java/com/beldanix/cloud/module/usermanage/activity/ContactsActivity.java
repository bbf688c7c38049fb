/*
 * Lists users in a searchable, letter-indexed directory for management.
 * ContactPresent.getContactList is called on first load, on a keyboard search and whenever a
 * UserUpdateEvent arrives, each time with the latest query text. getContactListSuccess then
 * refills nameList and pushes it to the side bar, item decoration and adapter. Tapping an entry
 * opens the manage route with that bean unless it is flagged current, and the invite button opens
 * the invite route.
 */
package com.beldanix.cloud.module.usermanage.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.shed.adapter.ContactAdapter;
import com.beldanix.cloud.module.usermanage.model.ContactListResponse;
import com.beldanix.cloud.module.usermanage.model.UserUpdateEvent;
import com.beldanix.cloud.module.usermanage.presenter.ContactPresent;
import com.beldanix.cloud.module.usermanage.view.ContactView;
import com.beldanix.cloud.utils.CommonUtil;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;
import com.beldanix.cloud.widget.SimpleEditText;
import com.beldanix.cloud.widget.contacts.CustomItemDecoration;
import com.beldanix.cloud.widget.contacts.SideBar;
import com.beldanix.cloud.widget.contacts.itemAnimator.SlideInOutLeftItemAnimator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsActivity extends BaseActivity<ContactPresent> implements ContactView {
    private TextView inviteJoin;
    /**
     * Latest search text, set on every edit; it stays null until the field first changes, so the
     * first load passes null.
     */
    private String query;
    private RecyclerView rl_recycle_view;
    private SideBar side_bar;
    private LinearLayoutManager layoutManager;
    private ContactAdapter mAdapter;
    private CustomItemDecoration decoration;
    /**
     * Sorted copy of the last loaded users; the side bar scroll uses its indexes as list
     * positions.
     */
    List<ContactListResponse.DataBean> nameList = new ArrayList<>();

    private SimpleEditText simpleEditText;

    @Override
    protected ContactPresent initPresenter() {
        return new ContactPresent();
    }

    @Override
    protected void initView() {
        inviteJoin = findViewById(R.id.invite_join);
        simpleEditText = findViewById(R.id.etKey);
        simpleEditText.setHint("请输入用户名");
        mAdapter = new ContactAdapter(this);
        rl_recycle_view = findViewById(R.id.rl_recycle_view);
        side_bar = findViewById(R.id.side_bar);
        layoutManager = new LinearLayoutManager(this);
        rl_recycle_view.setLayoutManager(layoutManager);
        decoration = new CustomItemDecoration(this);
        rl_recycle_view.addItemDecoration(decoration);
        rl_recycle_view.setItemAnimator(new SlideInOutLeftItemAnimator(rl_recycle_view));
        rl_recycle_view.setAdapter(mAdapter);
        mAdapter.setOnItemClick(bean -> {
            // Entries flagged current are refused with a toast; any other bean is wrapped under
            // the USER_MANAGE key and handed to the router.
            if (bean.current){
                ToastMaker.showShort("无法修改管理员和当前登录人信息");
            }else {
                BeanParam param = new BeanParam("USER_MANAGE",bean);
                RouterMap.USER_MANAGE.navigationWithBean(param);
            }
        });

        side_bar.setIndexChangeListener(new SideBar.indexChangeListener() {
            @Override
            public void indexChanged(String indexStr) {
                if(!TextUtils.isEmpty(indexStr) && nameList.size() > 0){
                    // Linear scan for the first entry whose indexTag equals the touched letter;
                    // offset 0 pins it to the top. A letter with no match, an empty letter or an
                    // empty list leaves the scroll as it is.
                    for(int i = 0 ; i < nameList.size(); i++){
                        if(indexStr.equals(nameList.get(i).indexTag)){
                            layoutManager.scrollToPositionWithOffset(i, 0);
                            return;
                        }
                    }
                }

            }
        });

        simpleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                query = s.toString();
            }
        });

        simpleEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Only the keyboard search action starts a request; returning false leaves the
                // event unconsumed so default handling still runs.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.getContactList(1,query);
                }
                return false;
            }
        });

        // Opens the route registered as USER_INVITE.
        inviteJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterMap.USER_INVITE.navigation();
            }
        });
    }

    /**
     * Returning true opts this screen into EventBus registration, which updateEventReceive depends
     * on.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Runs on the main thread and reloads with the kept search text, so changes announced by
     * UserUpdateEvent appear without a manual search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEventReceive(UserUpdateEvent event){
        presenter.getContactList(1,query);
    }

    @Override
    protected void loadData() {
        presenter.getContactList(1,query);
    }

    public void add(){
        ContactListResponse.DataBean bean = new ContactListResponse.DataBean();
        bean.nickname = "张三";
        bean.mobile = "张三";
        nameList.add(bean);
        CommonUtil.sortData(nameList);
        String indexStr = CommonUtil.getTags(nameList);
        side_bar.setIndexStr(indexStr);
        decoration.setDatas(nameList, indexStr);
        mAdapter.add(bean,1);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_list;
    }

    @Override
    public void getContactListSuccess(ContactListResponse response) {
        // Clearing before addAll makes each load replace the previous results instead of appending
        // to them.
        nameList.clear();
        nameList.addAll(response.data);
        CommonUtil.sortData(nameList);
        // Tags come from the already sorted list, so side bar letters and decoration headers
        // follow the displayed order.
        String indexStr = CommonUtil.getTags(nameList);
        side_bar.setIndexStr(indexStr);
        decoration.setDatas(nameList,indexStr);
        mAdapter.addAll(nameList);
    }

    @Override
    public void getContactListFailed(String msg) {
        ToastMaker.showShort(msg);
    }
}
