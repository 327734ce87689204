/*
 * Opens the group management and join-condition screens directly and checks the text each one
 * shows. Tapping the join-settings row must start no screen.
 */
package com.zaldeto.weichat.groups;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.activity.chat.GroupConditionActivity;
import com.zaldeto.weichat.activity.chat.GroupManagerActivity;

import org.junit.Test;

/** The group settings screens the code has open and do what their code does (nothing beyond showing). */
public class GroupSettingsTest extends AppTest {

    @Test
    public void theGroupSettingsScreensOpen() {
        grantPermissions();
        GroupManagerActivity manager = open(GroupManagerActivity.class);
        assertTrue(shown(manager).contains("[群管理]"));
        tapRow(manager, "入群设置");
        // A null nextScreen means the tap queued no activity start.
        assertNull("entering the join settings opens nothing yet", nextScreen(manager));

        GroupConditionActivity condition = open(GroupConditionActivity.class);
        assertTrue(shown(condition).contains("[暂无入群条件设置]"));
    }
}
