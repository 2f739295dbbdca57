/*
 * Walks the team tab for three logged-in users. The first is a team member who opens their own
 * feats, the team's feats, the ranking and the CEO page. The second sees that CEO page from
 * outside. The third has no team, joins one from the team list and is refused a second join. Which
 * CEO page was chosen is told by the fragment in the content container. A second test checks that
 * the keyboard search action narrows the team list to the matching team. Rows and buttons are
 * found by walking the view trees for exact text.
 */
package com.mirovio.xboss.module.team.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.R;
import com.mirovio.xboss.module.ceo.ui.CeoFragmentActivity;
import com.mirovio.xboss.module.ceo.ui.CeoIsMeFragment;
import com.mirovio.xboss.module.ceo.ui.CeoNotMeFragment;
import com.mirovio.xboss.module.user.ui.LoginActivity;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.TeamNavigator;
import com.mirovio.xboss.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A member's team, feats and ranking, and the CEO page; a user with no team joins one. */
@RunWith(RobolectricTestRunner.class)
public class TeamFlowTest {

    @Before
    public void setUp() {
        AppHost.server();
    }

    @Test
    public void memberSeesTeamFeatsAndCeoNewcomerJoinsTeam() {
        // a member of 先锋战队, who is also the school's CEO
        Activity mine = AppHost.teamTab(AppHost.login("13800000000"));
        List<String> team = AppHost.texts(mine);
        assertTrue(team.toString(), team.contains("先锋战队") && team.contains("1530.50"));
        mine.findViewById(R.id.rlyt_detail).performClick();
        Activity myFeat = AppHost.next();
        assertEquals(MyFeatActivity.class, myFeat.getClass());
        AppHost.run(3000);
        assertTrue(AppHost.texts(myFeat).toString(), AppHost.texts(myFeat).contains("纯棉圆领T恤"));
        mine.findViewById(R.id.rlyt_member_detail).performClick();
        Activity teamFeat = AppHost.next();
        assertEquals(TeamFeatActivity.class, teamFeat.getClass());
        AppHost.run(3000);
        assertTrue(AppHost.texts(teamFeat).containsAll(java.util.Arrays.asList("小明", "阿强")));
        mine.findViewById(R.id.txt_ranking).performClick();
        Activity hot = AppHost.next();
        assertEquals(TeamHotListActivity.class, hot.getClass());
        AppHost.run(3000);
        assertTrue(AppHost.texts(hot).contains("先锋战队"));
        // The same openCeo call yields CeoIsMeFragment here and CeoNotMeFragment after another
        // login, so the page chosen depends on the session.
        Navigator.openCeo(mine);
        Activity ceo = AppHost.next();
        assertEquals(CeoFragmentActivity.class, ceo.getClass());
        AppHost.run(3000);
        assertTrue("the CEO sees himself", AppHost.texts(ceo).contains("王小明"));
        assertTrue("his own figures", ceoPage(ceo) instanceof CeoIsMeFragment);
        Navigator.openCeo(AppHost.login("13800000003"));
        ceo = AppHost.next();
        AppHost.run(3000);
        assertTrue("another student sees the CEO's public page", ceoPage(ceo) instanceof CeoNotMeFragment);

        // a user with no team: the join/create page, the team list, a join
        Activity mine2 = AppHost.teamTab(AppHost.login("13800000001"));
        assertTrue(AppHost.texts(mine2).contains("加入战队"));
        mine2.findViewById(R.id.boss_join_team).performClick();
        Activity teams = AppHost.next();
        assertEquals(TeamListActivity.class, teams.getClass());
        AppHost.run(3000);
        // rowWith only looks at the list's current children, so the team must be among the rows
        // laid out on the first screen.
        View row = rowWith((ListView) teams.findViewById(R.id.lv_search_team), "岭南队");
        // Clicks the first Button found in the row, depth first.
        button(row).performClick();
        AppHost.run(3000);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("岭南队"));
        // one team only: a second join is turned down
        button(rowWith((ListView) teams.findViewById(R.id.lv_search_team), "浦江之星")).performClick();
        // Only the start of the refusal toast is fixed by this check.
        AppHost.run(3000);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("亲爱的同学,你已加入"));
        // Opening the team tab again, from the list screen, must now show the joined team.
        Activity again = AppHost.teamTab(teams);
        assertTrue("the joined team now shows on the team tab", AppHost.texts(again).contains("岭南队"));
    }

    @Test
    public void keyboardSearchAfterFirstPageShowsOnlyMatchingTeam() {
        TeamNavigator.openTeamList(AppHost.login("13800000003"));
        Activity teams = AppHost.next();
        AppHost.run(3000);
        ListView list = (ListView) teams.findViewById(R.id.lv_search_team);
        // Footer views are subtracted so that only team rows count: three teams on the first page.
        assertEquals("page 1 lists every team", 3, list.getAdapter().getCount() - list.getFooterViewsCount());
        EditText search = (EditText) teams.findViewById(R.id.txt_search);
        search.setText("岭南");
        // IME_ACTION_SEARCH is the action the keyboard's search key sends to the field.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.run(3000);
        List<String> shown = AppHost.texts(teams);
        assertTrue(shown.toString(), shown.contains("岭南队") && !shown.contains("先锋战队") && !shown.contains("浦江之星"));
    }

    /**
     * The fragment held in R.id.content tells which CEO page the activity chose.
     */
    private static Object ceoPage(Activity ceo) {
        return ((FragmentActivity) ceo).getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Throws instead of returning null, so a missing row fails with the sought text in its
     * message.
     */
    private static View rowWith(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first Button in a depth-first walk, or null; the callers click the result
     * directly, so a row without a button fails with a NullPointerException.
     */
    private static Button button(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = button(((ViewGroup) view).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

}
