package com.melnedor.activity.listeners;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.logical.PQDChannelActivityLogical;
import com.qdxwView.gridView.dgridView.WalkCloudsDragGrid;
import com.qdxwView.gridView.dgridView.WalkCloudsOtherGridView;
import com.qdxwView.gridView.dgridView.adapter.WalkCloudsDragAdapter;
import com.qdxwView.gridView.dgridView.adapter.WalkCloudsOtherAdapter;
import com.qdxwView.gridView.dgridView.model.NewsChannelItem;

/**
 * Item clicks of the channel manager: a channel tapped in the user grid moves to the other grid
 * and the reverse, with the flying copy of PQDChannelActivityLogical.MoveAnim. The first user
 * channel stays, so the user grid is never empty.
 */
public class ChannelTagClickListener implements AdapterView.OnItemClickListener {

	private Activity activity;
	private WalkCloudsDragGrid userGridView;
	private WalkCloudsOtherGridView otherGridView;
	private WalkCloudsDragAdapter userAdapter;
	private WalkCloudsOtherAdapter otherAdapter;
	/** True from a tap until its move starts, so a second tap cannot move a channel twice. */
	private boolean pending;

	public ChannelTagClickListener(Activity activity, WalkCloudsDragGrid userGridView, WalkCloudsOtherGridView otherGridView,
			WalkCloudsDragAdapter userAdapter, WalkCloudsOtherAdapter otherAdapter) {
		this.activity = activity;
		this.userGridView = userGridView;
		this.otherGridView = otherGridView;
		this.userAdapter = userAdapter;
		this.otherAdapter = otherAdapter;
		// Registers itself on both grids; onItemClick tells them apart by parent.
		userGridView.setOnItemClickListener(this);
		otherGridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// One move at a time: MoveAnim sets isMove while its copy is flying.
		if (PQDConstant.isMove || pending) {
			return;
		}
		if (parent == userGridView) {
			if (position == 0) {
				return;
			}
			NewsChannelItem channel = userAdapter.getItem(position);
			// The channel is added hidden at the end of the target grid, so that grid lays out a
			// cell the copy can fly to.
			otherAdapter.setVisible(false);
			otherAdapter.addItem(channel);
			move(view, channel, position, userGridView, otherGridView);
		} else if (parent == otherGridView) {
			NewsChannelItem channel = otherAdapter.getItem(position);
			userAdapter.setVisible(false);
			userAdapter.addItem(channel);
			move(view, channel, position, otherGridView, userGridView);
		}
	}

	/**
	 * The channel was already added (hidden) at the end of the target grid. Once that grid has
	 * laid it out, a copy of the tapped cell flies to it; MoveAnim then shows the new cell and
	 * removes the one marked here. If the cells cannot be found the move is done without the
	 * animation.
	 */
	private void move(View view, final NewsChannelItem channel, final int position, final GridView fromGrid,
			final GridView toGrid) {
		// Taps during the 50 ms wait are ignored. The flag is cleared when the move starts, and
		// PQDConstant.isMove then blocks further taps.
		pending = true;
		final ImageView moveImageView = PQDChannelActivityLogical.getView(view);
		// Taken before the delay, from the tapped cell where it sat when tapped.
		final int[] startLocation = new int[2];
		view.getLocationInWindow(startLocation);
		// 50 ms gives the target grid time to lay out the added cell before its place is read.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				pending = false;
				// getChildAt counts visible children only, so the last visible item is child last
				// - first. E.g. with positions 4 to 11 visible it is child 7.
				View last = toGrid.getChildAt(toGrid.getLastVisiblePosition() - toGrid.getFirstVisiblePosition());
				// With no cell to fly to, an empty source grid or a finishing activity, the move
				// is done without the animation.
				if (last != null && fromGrid.getChildAt(0) != null && !activity.isFinishing()) {
					int[] endLocation = new int[2];
					last.getLocationInWindow(endLocation);
					PQDChannelActivityLogical.MoveAnim(moveImageView, startLocation, endLocation, channel, fromGrid);
					setRemove(fromGrid, position);
				} else {
					// Does what MoveAnim would do after its flight: shows the new cell in the
					// target and drops the marked one from the source.
					setRemove(fromGrid, position);
					if (fromGrid == userGridView) {
						otherAdapter.setVisible(true);
						otherAdapter.notifyDataSetChanged();
						userAdapter.remove();
					} else {
						userAdapter.setVisible(true);
						userAdapter.notifyDataSetChanged();
						otherAdapter.remove();
					}
				}
			}
		}, 50L);
	}

	private void setRemove(GridView grid, int position) {
		if (grid == userGridView) {
			userAdapter.setRemove(position);
		} else {
			otherAdapter.setRemove(position);
		}
	}
}
