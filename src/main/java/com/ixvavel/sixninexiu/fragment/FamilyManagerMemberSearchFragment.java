/*
 * Lets a family manager search one family's members by keyword and manage a chosen member.
 * initData runs from onActivityCreated, after onCreateView has built the views, and reads the
 * family id and the viewer's own role (memberType) from the arguments, then builds the grade
 * tables. The search button calls searchMembers, which sends a GET with the keyword and page to
 * ManagerMemberSearchHandler. showManageDialog builds a dialog of grades with kick, cancel and
 * confirm buttons, and operateMember posts either a grade change or a kick-out. Every listener and
 * handler created here receives this fragment and works through its package-private fields.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.FamilyMemberAdapter;
import com.ixvavel.sixninexiu.bean.FamilyAuditDialogBean;
import com.ixvavel.sixninexiu.bean.FamilyMemberInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.lib.view.sticklistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

public class FamilyManagerMemberSearchFragment extends BaseBroadcastFragment implements View.OnClickListener {
	private static final String TAG = "FamilyManagerMemberSearchFragment";
	
	private View rootView20;
	private TextView titleView,rightText;
	TextView searchButton;
	private LinearLayout searchLayout;
	private RelativeLayout searchContainer;
	private EditText searchInput;

	View loadingLayout;

	StickyListHeadersListView memberList;
	
	String familyId;
	UserBase currentUser;
	
	int memberType;
	private NSAsyncHttpClient httpClient;
	
	FamilyMemberInfo selectedMember;
	
	List<FamilyMemberInfo> members;
	FamilyMemberAdapter memberAdapter;
	List<FamilyAuditDialogBean> dialogItems;
	
	private String searchKeyword;
	/**
	 * Grade labels from R.array.grade_select; the label of grade i is at index i-1.
	 */
	String[] gradeOptions;
	List<String> gradeList;
	/**
	 * Grade numbers in descending order: with 6 labels it holds [6, 5, 4, 3, 2, 1], so
	 * gradeValues.get(k) equals the label count minus k.
	 */
	List<Integer> gradeValues;
	/**
	 * Index into gradeValues for the grade that operateMember sends. showManageDialog starts it at
	 * the member's current grade: with 6 labels and grade 4 it is 2, and gradeValues.get(2) is 4.
	 */
	int gradeIndex;
	
	/**
	 * Result page requested next; a search from the button always asks for page 0.
	 */
	int page = 0;
	boolean loadEnabled = true;
	
	private AbsListView.OnScrollListener scrollListener =  new ListScrollListener(this);
	
	boolean hasMore;
	@Override
	public void onClick(View v) {
		// Rapid repeat taps only get a toast. Otherwise the keyboard is hidden and old results are
		// cleared. Focus then moves to the button so the input no longer holds it, and page 0 is
		// searched.
		int id = v.getId();
		if (id == R.id.family_member_btn) {
			if (CommonUtil.isQuickClick()) {
				ToastUtils.showToastWithContext(getActivity(), "操作太快，休息一下吧~");
				return;
			}
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);  
			if (imm.isActive()) { 
				imm.hideSoftInputFromWindow(v.getWindowToken() , 0); 
				} 
			clearAdapter();
			searchButton.requestFocus();
			searchMembers(0,familyId,
					false);
			
		}

	}

	/**
	 * Empties the adapter's list before a new search, so old results are not left on screen while
	 * the request runs; does nothing while memberAdapter is null.
	 */
	final void clearAdapter() {
		if (memberAdapter!=null) {
			memberAdapter.setMembers(new ArrayList<FamilyMemberInfo>());
			memberAdapter.notifyDataSetChanged();
		}
		
	}

	/**
	 * Needs arguments holding "fid" and a numeric "mtype" string; a missing or non-numeric mtype
	 * throws NumberFormatException from parseInt.
	 */
	private void initData() {
		page = 0;
		httpClient = NSAsyncHttpClient.getInstance();
		Bundle bundle = getArguments();
		familyId = bundle.getString("fid");
		currentUser = AppGlobals.currentUser;
		int type = Integer.parseInt(bundle.getString("mtype"));
		memberType = type;
		// 初始化等级
		gradeOptions = getResources().getStringArray(R.array.grade_select);
		gradeValues = new ArrayList<Integer>();
		// Fills gradeValues from the highest grade down to 1.
		for (int i = gradeOptions.length; i > 0; i--) {
			gradeValues.add(i);
		}
		dialogItems = new ArrayList<FamilyAuditDialogBean>();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the views exist before familyId and the grade tables are
		// set.
		initData();
	
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Asks for the soft keyboard to show when the window gets focus, so a keyword can be typed
		// at once.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView20 = super.onCreateView(inflater,container,savedInstanceState);
		initViews(rootView20);
		return rootView20;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the kept root view from its parent if it is still attached.
		ViewGroup viewGroup = (ViewGroup) rootView20.getParent();
		if (viewGroup!=null) {
			viewGroup.removeView(rootView20);
		}
	}
	
	private void initViews(View v) {
		titleView = (TextView) v.findViewById(com.ixvavel.sixninexiu.R.id.title);
		titleView.setText("管理成员");
		
		rightText = (TextView) v.findViewById(com.ixvavel.xjj.R.id.right_tv);
		rightText.setVisibility(View.GONE);
		
		searchLayout = (LinearLayout) v.findViewById(R.id.family_search_ll);
		// This screen shows the search row and hides family_search_rl.
		searchLayout.setVisibility(View.VISIBLE);
		searchInput = (EditText) v.findViewById(R.id.family_search_input);
		searchButton = (TextView) v.findViewById(R.id.family_member_btn);
		
		searchContainer = (RelativeLayout) v.findViewById(R.id.family_search_rl);
		searchContainer.setVisibility(View.GONE);
		searchButton.setOnClickListener(this);
		
		loadingLayout = v.findViewById(com.ixvavel.xjj.R.id.loading_layout);
		memberList = (StickyListHeadersListView)v.findViewById(R.id.lv_content);
		
		memberList.setOnScrollListener(scrollListener);
		memberList.setOnItemClickListener(new FamilyMemberClickListener(this));
		searchInput.setOnKeyListener(new MemberSearchEnterKeyListener(this));
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.family_member_layout, null);
	}

	/**
	 * Builds the manage dialog for one member: n is that member's grade as a numeric string, and
	 * uid is passed on to the kick and confirm buttons. dialogItems is cleared first so rows from
	 * an earlier dialog are not kept.
	 */
	final void showManageDialog(final String n,final String uid) {
		if (dialogItems!=null) {
			dialogItems.clear();
		}
		int w = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		final AlertDialog dialog = new AlertDialog.Builder(getActivity(),R.style.CustomBgTransparentDialog).create(); 
		// The dialog is shown before its window is sized and given the custom layout. The width is
		// three quarters of the screen, so 1080 pixels gives 810.
		dialog.show();
		final Window window = dialog.getWindow();  
		WindowManager.LayoutParams lp = window.getAttributes(); 
		lp.width = w*3/4;  
		window.setAttributes(lp); 
		
		LayoutInflater layoutInflater = getActivity().getLayoutInflater();
		View v = layoutInflater.inflate(R.layout.family_manager_dialog_layout, null);
		window.setContentView(v);
		
		TextView familyManagerTv,familyManagerLeave,cancelTv,confirmTv;
		View dividerLine;
		final ListView gradeListView;
		
		familyManagerTv = (TextView) v.findViewById(R.id.family_manager_tv);
		familyManagerTv.setText("管理成员");
		familyManagerLeave = (TextView) v.findViewById(R.id.family_manager_leave);
		familyManagerLeave.setText("踢出家族");
		
		cancelTv = (TextView) v.findViewById(R.id.txt_standard_dialog_cancel);
		confirmTv = (TextView) v.findViewById(R.id.txt_standard_dialog_confirm);
		dividerLine = v.findViewById(R.id.dialog_line);
		gradeListView = (ListView) v.findViewById(R.id.family_manager_listView);
		// Length minus n points gradeIndex at the member's current grade in gradeValues; a
		// non-numeric n throws NumberFormatException here.
		gradeIndex = gradeOptions.length - Integer.parseInt(n); 
		// A viewer of memberType 4 only gets kick and cancel: the grade list, divider and confirm
		// button are hidden.
		if(memberType ==  4) {
			gradeListView.setVisibility(View.GONE);
			dividerLine.setVisibility(View.GONE);
			confirmTv.setVisibility(View.GONE);
		}else {
			// Rows are built from grade N down to 1, so dialogItems[0] is the highest grade.
			for (int i = gradeOptions.length; i > 0; i--) {
				FamilyAuditDialogBean itemBean = new FamilyAuditDialogBean();
				// memberType 5: grades above 4 get status 1 (no-choice dot, grey text, clickable
				// row); grades 4 and below get status 2.
				if (memberType == 5) {
					if(i > 4) {
						itemBean.setDotStatus(1);
						itemBean.setFontStatus(1);
						itemBean.setIsClick(1);
					}else {
						itemBean.setDotStatus(2);
						itemBean.setFontStatus(2);
						itemBean.setIsClick(2);
					}
				} else if(memberType == 6) {
					// memberType 6: if the selected member's mtype is below 5, grades above 5 get
					// status 1 and the rest status 2; otherwise every grade gets status 2.
					// selectedMember must be set before this dialog opens.
					if (Integer.parseInt(selectedMember.getMtype())<5) {
						if (i >5) {
							itemBean.setDotStatus(1);
							itemBean.setFontStatus(1);
							itemBean.setIsClick(1);
						}else {
							itemBean.setDotStatus(2);
							itemBean.setFontStatus(2);
							itemBean.setIsClick(2);
						}
					}else {
						itemBean.setDotStatus(2);
						itemBean.setFontStatus(2);
						itemBean.setIsClick(2);
					}
				}else {
					itemBean.setDotStatus(2);	
					itemBean.setFontStatus(2);
					itemBean.setIsClick(2);
				}
				
				
				// The member's current grade gets dot status 3, the chosen-dot image, and keeps
				// its font and click status.
				if(Integer.parseInt(n) == i) {
					itemBean.setDotStatus(3);
				}
				
				itemBean.setSetGrade(gradeOptions[i-1]);
				dialogItems.add(itemBean);
				
			}
			GradeAdapter gradeAdapter = new GradeAdapter(getActivity(), dialogItems);
			gradeListView.setAdapter(gradeAdapter);
			gradeListView.setOnItemClickListener(new AuditItemClickListener(this, gradeAdapter));
		}
		
		// Each button listener gets this fragment and the dialog; kick and confirm also get the
		// member's uid.
		familyManagerLeave.setOnClickListener(new MemberSearchKickFamilyClickListener(this, uid,dialog));
		cancelTv.setOnClickListener(new MemberDialogDismissClickListener(this,dialog));
		confirmTv.setOnClickListener(new MemberSearchRoleChangeClickListener(this,uid, dialog));
			
		
	}
	
	 /**
	  * Renders dialogItems as grade rows with a dot, a label and a click state, reusing row views
	  * through ViewHolder.
	  */
	 class GradeAdapter extends BaseAdapter{
		 Context context;
		 List<FamilyAuditDialogBean> items;
		
		public GradeAdapter(Context ctx,List<FamilyAuditDialogBean> list) {
			this.context = ctx;
			this.items = list;
		}

		@Override
		public int getCount() {
			return items != null ? items.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.family_manager_audit_dialog_item, null);
				holder.itemLayout = (LinearLayout ) convertView.findViewById(R.id.family_dialog_item);
				holder.dotView = (ImageView) convertView.findViewById(R.id.dot);
				holder.gradeView = (TextView) convertView.findViewById(R.id.setGrade);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// The label comes from the mirrored index items.size()-1-position, while dot, color
			// and click state below come from position itself; with 6 items, row 0 shows the label
			// stored in item 5.
			holder.gradeView.setText(items.get(items.size() -1-position).getSetGrade());
			
			FamilyAuditDialogBean itemBean = items.get(position);
			// Dot status 1, 2 and 3 map to choice_no, choice_default and choice; any other value
			// leaves the image the view already had.
			if (itemBean.getDotStatus() == 1) {
				holder.dotView.setImageResource(R.drawable.choice_no);
			} else if (itemBean.getDotStatus() == 2) {
				holder.dotView.setImageResource(R.drawable.choice_default);
			} else if(itemBean.getDotStatus() == 3) {
				holder.dotView.setImageResource(R.drawable.choice);
			}
			
			if (itemBean.getFontStatus() == 1) {
				holder.gradeView.setTextColor(getActivity().getResources().getColor(R.color.family_dialog_item_grey));
			}else if (itemBean.getFontStatus() == 2) {
				holder.gradeView.setTextColor(getActivity().getResources().getColor(R.color.family_tv_color));
			}
			
			// A clickable row layout takes the touch itself, so rows with isClick 1 do not reach
			// the ListView's item-click listener; other rows do.
			if (itemBean.getIsClick() == 1) {
				holder.itemLayout.setClickable(true);
				holder.itemLayout.setFocusable(true);
			} else {
				holder.itemLayout.setClickable(false);
				holder.itemLayout.setFocusable(false);
			}
			
			return convertView;
		}
		class ViewHolder {
			LinearLayout itemLayout;
			ImageView dotView;
			TextView gradeView;
		}
	}
	
	/**
	 * b true posts a grade change to setMembersHonor with type gradeValues.get(gradeIndex); b
	 * false posts a kick-out to kickoutFamily. Both send fid and uid and put the token in the URL,
	 * so AppGlobals.currentUser must be non-null. MemberSettingHandler receives b.
	 */
	final void operateMember(boolean b,String uid) {
		String operateUrl="";//操作接口
		NSRequestParams params = new NSRequestParams();
		if (b) {//修改角色
			operateUrl = "https://api.streamhost.example/family/familyManage/setMembersHonor?token="+AppGlobals.currentUser.getToken();
			params.put("fid", familyId);
			// With 6 labels and gradeIndex 1, type 5 is sent.
			params.put("type", String.valueOf(gradeValues.get(gradeIndex).intValue()));
			params.put("uid", uid);
			
		}else {//踢出成员
			operateUrl = "https://api.streamhost.example/family/familyManage/kickoutFamily?token="+AppGlobals.currentUser.getToken();
			params.put("fid", familyId);
			params.put("uid", uid);
		}
		
		httpClient.postParams(operateUrl, params,new MemberSettingHandler(this,b));
	}
	
	/**
	 * 搜索成员
	 */
	final void searchMembers(int thePage,String fid,boolean fl) {
		loadEnabled = false;
		searchKeyword = searchInput.getText().toString();
		// Keywords under 2 characters, including an empty one, only show a toast, and no request
		// is sent.
		if (searchKeyword.length() < 2) {
			ToastUtils.showToastWithContext(getActivity(), "输入不能少于2个字");
			return;
		}
		NSRequestParams params = new NSRequestParams();
		params.put("fid", fid);
		params.put("content", searchKeyword);
		params.put("page", String.valueOf(thePage));
		// The token is sent only when a user was captured in initData and is still logged in.
		if (currentUser != null && AppGlobals.currentUser != null) {
			params.put("token", AppGlobals.currentUser.getToken());
		}
		String url = "https://api.streamhost.example/family/family/searchFamilyMember";
		// The handler receives this fragment, fl and the requested page.
		httpClient.getWithParams(url, params, new ManagerMemberSearchHandler(this,fl,thePage));
	}
	
}
