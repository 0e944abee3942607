/*
 * Robolectric tests that build each list and pager adapter against a FragmentActivity created
 * fresh in open, whose content view is parent. Rows are made and bound through row, and their
 * texts are read in view order with Screens.texts. The icon a row shows is checked by the resource
 * id its drawable was created from. The four static lists are parallel, so index 0 of each
 * describes the first person and index 1 the second. The pager test attaches a real ViewPager and
 * lets pending work run before it reads each page's root.
 */
package com.taltetec.safetycontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltetec.safetycontrol.adapter.CommonListAdapter;
import com.taltetec.safetycontrol.adapter.CommonListNewAdapter;
import com.taltetec.safetycontrol.adapter.GroupCallMainAdapter;
import com.taltetec.safetycontrol.adapter.GroupCallPersonAdapter;
import com.taltetec.safetycontrol.adapter.SingleCallAdapter;
import com.taltetec.safetycontrol.adapter.VoiceViewPagerAdapter;
import com.taltetec.safetycontrol.entity.PersonCallEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The adapters that no screen uses yet, binding their rows and pages. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * STATUS "Y" makes a row show the online icon and "N" the outline icon, as the first test
     * checks for positions 0 and 1.
     */
    private static final List<String> NAMES = List.of("张三", "李四");
    private static final List<String> SIPS = List.of("8001", "8002");
    private static final List<String> STATUS = List.of("Y", "N");
    private static final List<String> MOBILES = List.of("13800000001", "13800000002");

    private FragmentActivity activity;
    private FrameLayout parent;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
    }

    /**
     * Always asks for view type 0. parent serves only as the inflation parent, so the returned row
     * is not attached to it.
     */
    private RecyclerView.ViewHolder row(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * getCreatedFromResId returns the resource id the drawable came from, so comparing it with an
     * R.drawable value shows which icon the binding chose.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aContactRowShowsStateNameAndMobileAndATapHandsOnNameAndNumber() {
        SingleCallAdapter adapter = new SingleCallAdapter(activity, NAMES, SIPS, STATUS, MOBILES);
        List<String> tapped = new ArrayList<>();
        // Records each tap as "position name number". For the second row the expected entry is "1
        // 李四 8002", so the number handed on comes from SIPS, not from MOBILES.
        adapter.setOnItemClickListener((view, position, name, number) -> tapped.add(position + " " + name + " " + number));

        View online = row(adapter, 0).itemView;
        View offline = row(adapter, 1).itemView;
        // Only the name and the mobile appear as text; the online state shows only through the
        // icon.
        assertEquals(List.of("张三", "13800000001"), Screens.texts(online));
        assertEquals(R.drawable.person_online, icon(online));
        assertEquals(R.drawable.person_outline, icon(offline));

        offline.performClick();
        assertEquals(List.of("1 李四 8002"), tapped);
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void checkedPeopleAreCollectedOnceAndUncheckedOnesDropped() {
        GroupCallPersonAdapter adapter = new GroupCallPersonAdapter(activity, NAMES, SIPS, STATUS, MOBILES);
        RecyclerView.ViewHolder first = row(adapter, 0);
        RecyclerView.ViewHolder second = row(adapter, 1);
        assertEquals(List.of("李四", "13800000002"), Screens.texts(second.itemView));
        assertEquals(R.drawable.person_outline, icon(second.itemView));

        // Each check appends that row's SIP account to personList in the order of checking, and
        // unchecking removes it. Here 8001 is added and then dropped, which leaves only 8002.
        box(first).setChecked(true);
        box(second).setChecked(true);
        assertEquals(List.of("8001", "8002"), adapter.personList);
        box(first).setChecked(false);
        assertEquals(List.of("8002"), adapter.personList);

        // an unchecked row view reused for a checked person shows it checked and records nobody twice
        adapter.bindViewHolder(first, 1);
        assertTrue(box(first).isChecked());
        assertEquals(List.of("8002"), adapter.personList);
    }

    private static CheckBox box(RecyclerView.ViewHolder row) {
        return row.itemView.findViewById(R.id.checkbox_personcall);
    }

    @Test
    public void formAndCallListRowsShowTheirTexts() {
        // The first list holds the keys and the second the values, so row 1 pairs the second key
        // with the second value.
        CommonListAdapter form = new CommonListAdapter(activity, List.of("标题", "内容"), List.of("检查通知", "明天检查"));
        assertEquals(List.of("内容", "明天检查"), Screens.texts(row(form, 1).itemView));

        // Built from keys alone, so a row shows a single text.
        CommonListNewAdapter keys = new CommonListNewAdapter(activity, List.of("标题", "内容"));
        assertEquals(List.of("内容"), Screens.texts(row(keys, 1).itemView));

        PersonCallEntity person = new PersonCallEntity();
        person.setName("王五");
        person.setSipPhone("8003");
        // With one entity, row 0 shows its name followed by its SIP phone.
        GroupCallMainAdapter called = new GroupCallMainAdapter(activity, List.of(person));
        assertEquals(List.of("王五", "8003"), Screens.texts(row(called, 0).itemView));
    }

    /** A page's content: shows the text it was given. */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Reads the text from the arguments that page sets, so a PageFragment made without
            // page() has no arguments to read.
            TextView text = new TextView(getActivity());
            text.setText(getArguments().getString("text"));
            return text;
        }
    }

    private Fragment page(String text) {
        Bundle args = new Bundle();
        args.putString("text", text);
        Fragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each root gets its own generated id, so the two page containers never share an id.
     */
    private FrameLayout root() {
        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        return root;
    }

    @Test
    public void eachPageShowsItsFragment() {
        ViewPager pager = new ViewPager(activity);
        // Given an id and added under parent, the activity's content view, so that it takes part
        // in layout while pending work runs.
        pager.setId(View.generateViewId());
        parent.addView(pager);
        List<FrameLayout> roots = List.of(root(), root());
        pager.setAdapter(new VoiceViewPagerAdapter(List.of(page("语音会议"), page("视频会议")), roots, activity.getSupportFragmentManager()));
        new Screens().idle();

        assertEquals(List.of("语音会议"), Screens.texts(roots.get(0)));
        assertEquals(List.of("视频会议"), Screens.texts(roots.get(1)));
        // Two children are expected, one for each of the two pages handed to the adapter.
        assertEquals(2, pager.getChildCount());
    }
}
