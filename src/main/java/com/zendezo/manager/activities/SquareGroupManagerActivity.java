/*
 * Lets the user edit an arena's court combinations, each shown as a SquareGroupCard holding one
 * parent square and a list of child squares. onCreate reads the Arena extra, copies its squares
 * and calls loadRichInfo. loadRichInfo wires the add button and fetches the existing combinations,
 * building one card for each. A card's integer tag is its key in components: a selection stores
 * the card's Component under that key, and a delete removes it. Saving sends every stored
 * Component in one request and finishes the activity on success.
 */
package com.zendezo.manager.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendezo.manager.R;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.Component;
import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.model.Square;
import com.zendezo.manager.model.request.ArenaRichInfoRequest;
import com.zendezo.manager.model.request.ManageSquareRequest;
import com.zendezo.manager.model.response.RichInfoResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ToastUtil;
import com.zendezo.manager.widget.SquareGroupCard;

import io.nothing.http.Result;
import io.nothing.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SquareGroupManagerActivity extends BaseIndicatorActivity {

	LinearLayout groups;
	TextView add;

	private LayoutInflater inflater;
	private Arena arena;
	
	/**
	 * Maps card tag to Component. A card has an entry only once it has a Component, either loaded
	 * from the server or after its first parent or child selection.
	 */
	Map<Integer, Component> components = new HashMap<Integer, Component>();
	
	/**
	 * Number of the newest card; a deleted card's number is not reused.
	 */
	int count = 0;
	/**
	 * Copy of the arena's sub_field squares, used as the item list of every card.
	 */
	private List<Square> squares = new ArrayList<Square>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_square_group_manager);

		// The "Arena" extra is required, since it is dereferenced on the next line.
		arena = (Arena) getIntent().getExtras().getSerializable("Arena");
		
		squares.addAll(arena.sub_field);
		
		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		loadRichInfo();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.square_group_manager, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			ActivityUtils.finishActivity(this);
			break;
		case R.id.menu_save:
			Bundle extras = new Bundle();
			saveComponents();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == Activity.RESULT_OK) {
			Bundle extras = intent.getExtras();
		}
	}

	/**
	 * Must run after the views are bound, because it uses add and groups directly.
	 */
	private void loadRichInfo(){
		add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new card is allowed only when every existing card has a stored component. For
				// example, two cards with one map entry block the add.
				if(components.size() != groups.getChildCount()){
					ToastUtil.getInstance().show("您还有未设置完成的组合方案,请先完成设置再新增方案");
					return;
				}
				// count is raised first, so the new card's tag and title take the next number.
				// Until a selection is made the card has no map entry, which blocks further adds.
				count ++;
				groups.addView(createGroupCard());
			}
		});
		
		ArenaRichInfoRequest request = new ArenaRichInfoRequest();
		request.sign = PreferencesUtils.getSign();
		request.user = PreferencesUtils.getUser();
		request.arenaid = arena.id;
		request.reqtype = "2";
		showLoading();
		HttpApi.getInstance().getArenaRichInfo(new ZendezoNothingResponse<RichInfoResponse>(){
			public void onRichInfo(RichInfoResponse result) {
				hideLoading();
				// count is raised before both put and createGroupCard, so each card finds its own
				// Component under its tag. For example, the first loaded component is stored under
				// 1 and its card is titled 组合1 with parent and children preset.
				if(result.arena.component != null){
					for(Component component : result.arena.component){
						count ++;
						components.put(count, component);
						groups.addView(createGroupCard());
					}
				}
			}

			@Override
			public void onSuccess(RichInfoResponse result) {
				onRichInfo(result);
			}
		}, request);
	}
	
	/**
	 * Builds a card keyed by the current count, so callers must raise count before calling. The
	 * card's dialog, filters and listeners all capture this card and its component.
	 */
	final View createGroupCard(){
		final SquareGroupCard card = new SquareGroupCard(this);
		
		// Tag and title use count at creation, so the third card is titled "组合3". The tag is the
		// card's own key in components.
		card.setTag(count);
		card.setTitle(String.format("%s%s", "组合", count));
		
		final MaterialDialog dialog = new MaterialDialog.Builder(this)
			    .title("删除球场组合")
			    .content("删除球场组合后，数据无法回复，是否确认？")
			    .positiveText(R.string.ok)
			    .negativeText(R.string.cancel)
			    .callback(new MaterialDialog.ButtonCallback() {
			        @Override
			        public void onPositive(MaterialDialog dialog) {
			        	groups.removeView(card);
			        	
			        	// Dropping the entry keeps components.size() in step with the card count
			        	// for the add check, provided the card had an entry.
			        	components.remove(card.getTag());
			        }
			    }).build();
		
		card.setOnDeleteClickListener(new SquareGroupCard.OnDeleteClickListener() {
			@Override
			public void onDeleteClick(View view) {
				dialog.show();
			}
		});
		
		card.setItems(squares);
		
		// A loaded card reuses its stored Component. A new card gets a fresh one that enters the
		// map only on its first selection.
		final Component component = components.get(count) != null ? components.get(count) : new Component();
		if(component.parent_no != null)
			card.setCardParent(component.parent_no);
		if(component.child_no != null)
			card.setCardChildString(component.child_no);
		card.setOnFilterListener(new SquareGroupCard.OnFilterListener() {
			
			// Squares without child_no that are not children of this card, plus this card's own parent
			@Override
			public List<Square> filterParents(List<Square> items) {
				List<Square> filters = new ArrayList<Square>();
				for(Square square : items){
					if(square.child_no == null){
						boolean conflict = false;
						if(card.getCardChild() != null){
							for(Square child : card.getCardChild()){
								if(child.no.equals(square.no)){
									conflict = true;
								}
							}
						}
						if(!conflict)
							filters.add(square);
					}else{
						if(card.getCardParent() != null && square.no.equals(card.getCardParent().no))
							filters.add(square);
					}
				}
				return filters;
			}
			
			// Squares without parent_no other than this card's parent, plus this card's own children
			@Override
			public List<Square> filterChildren(List<Square> items) {
				List<Square> filters = new ArrayList<Square>();
				for(Square square : items){
					if(square.parent_no == null){
						// Before a parent is chosen, no parent-free square passes, so the child
						// choices hold only this card's current children.
						if(card.getCardParent() != null && !card.getCardParent().no.equals(square.no))
							filters.add(square);
					}else{
						if(card.getCardChild() != null){
							for(Square child : card.getCardChild()){
								if(square.no.equals(child.no))
									filters.add(square);
							}
						}
					}
				}
				return filters;
			}
		});
		
		card.setOnCardClickListener(new SquareGroupCard.OnCardClickListener() {
			@Override
			public void onParentSelected(Square square, int pos) {
				component.parent_no = square.no;
				// The same Component object is stored on every selection, so parent and child
				// choices accumulate in one entry. The cast holds because the tag was set from the
				// int count.
				components.put((Integer) card.getTag(), component);
			}
			@Override
			public void onChildrenSelected(List<Square> selecteds, Integer[] positions) {
				List<String> childs = new ArrayList<String>();
				for(Square square : selecteds){
					childs.add(square.no);
				}
				component.child_no = childs;
				components.put((Integer) card.getTag(), component);
			}
		});
		
		return card;
	}
	
	private void saveComponents(){
		// Order follows HashMap iteration, which does not match card order.
		List<Component> _components = new ArrayList<Component>();
		_components.addAll(components.values());
		
		ManageSquareRequest request = new ManageSquareRequest();
		request.arenaid = arena.id;
		request.component = _components;
		request.reqtype = "0";
		request.sign = PreferencesUtils.getSign();
		request.user = PreferencesUtils.getUser();
		showLoading();
		HttpApi.getInstance().manageComponent(this, new ZendezoNothingResponse<ResponseResult>(){
			public void onResult(ResponseResult result) {
				hideLoading();
				ActivityUtils.finishActivity(SquareGroupManagerActivity.this);
			}

			@Override
			public void onSuccess(ResponseResult result) {
				onResult(result);
			}
		}, request);
	}
	
}
