package com.weldatro.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.gson.Gson;
import com.weldatro.MyApplication.MyApplication;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat list and chat screens' use of RealmDataStore on the Realm MyApplication.onCreate opened. */
@RunWith(RobolectricTestRunner.class)
public class RealmDataStoreTest {
    /**
     * The tests expect the store to hold only what each test saves: counts such as the two
     * unarchived chats below rely on it.
     */
    private final RealmDataStore store = RealmDataStore.getInstance();

    /** A message as the server sends it (request_status and the sender have no setters). */
    private static RealmChatMessage message(int id, String messageId, String conversationId, String time) {
        return new Gson().fromJson("{\"_id\":" + id + ",\"message_id\":\"" + messageId
                + "\",\"conversation_id\":\"" + conversationId + "\",\"message_time\":\"" + time
                + "\",\"user_id\":\"7\",\"friend_id\":\"9\",\"full_name\":\"Ann\",\"request_status\":\"1\""
                + ",\"message\":\"hi " + messageId + "\",\"is_forwarded\":\"1\"}", RealmChatMessage.class);
    }

    /**
     * The archive flag is 0 or 1. A null last message is allowed, as in the rename step, where it
     * must not clear the stored one.
     */
    private static Conversation conversation(int id, int archived, RealmChatMessage last) {
        Conversation conversation = new Conversation();
        conversation.setConversationId(id);
        conversation.setIsArchive(archived);
        conversation.setName("chat " + id);
        conversation.setLastChatMessage(last);
        return conversation;
    }

    /**
     * Keeps the list's order, so the assertions check the sort as well as which chats are in it.
     */
    private static List<Integer> ids(List<Conversation> conversations) {
        List<Integer> ids = new ArrayList<>();
        for (Conversation conversation : conversations) {
            ids.add(conversation.getConversationId());
        }
        return ids;
    }

    @Test
    public void chatListsSplitByArchiveFlagNewestFirstAndANewMessageMovesItsChatToTheTop() {
        // Times go up by one day with the id, so within each archive group newest first is the
        // reverse of saving order.
        store.saveConversation(conversation(1, 0, message(11, "m11", "1", "2024-01-01 10:00:00")));
        store.saveConversation(conversation(2, 0, message(12, "m12", "2", "2024-01-02 10:00:00")));
        store.saveConversation(conversation(3, 1, message(13, "m13", "3", "2024-01-03 10:00:00")));
        store.saveConversation(conversation(4, 1, message(14, "m14", "4", "2024-01-04 10:00:00")));

        // The chats tab sorts on the linked message's time; the locked (archived) list likewise.
        assertEquals(List.of(2, 1), ids(store.getActiveConversations()));
        assertEquals(List.of(4, 3), ids(store.getArchivedConversations()));
        assertEquals(2, RealmDataStore.getNonArchivedConversations().size());
        // The push service asks the archive flag to keep a locked chat's notification quiet.
        assertEquals(1, (int) store.getCountById(3));
        assertEquals(0, (int) store.getCountById(2));

        // Saving an existing id again only refreshes its display fields: the flag stays.
        Conversation renamed = conversation(3, 0, null);
        renamed.setName("renamed");
        store.saveConversation(renamed);
        Conversation found = store.findConversation(3);
        assertEquals("renamed", found.getName());
        assertEquals(1, (int) found.getIsArchive());
        assertEquals("m13", found.getLastMessage().getMessageId());

        // A newer message saved into the older chat moves it to the top.
        Conversation updated = store.saveMessageToConversation(1, message(15, "m15", "1", "2024-01-05 10:00:00"));
        assertEquals("m15", updated.getLastMessage().getMessageId());
        assertEquals(List.of(1, 2), ids(store.getActiveConversations()));

        // Deleting a chat takes it out of its list; an unknown id then finds an empty one.
        store.deleteConversation(4);
        assertEquals(List.of(3), ids(store.getArchivedConversations()));
        // A missing chat is recognised by id 0, not by a null result.
        assertEquals(0, store.findConversation(4).getConversationId());
    }

    @Test
    public void aMessageForAnUnknownChatStartsOneWithTheSendersDetails() {
        // Chat 20 was never saved. The message's conversation_id "20" matches the id passed.
        Conversation created = store.saveMessageToConversation(20, message(21, "m21", "20", "2024-02-01 09:00:00"));
        assertEquals(20, created.getConversationId());

        Conversation found = store.findConversation(20);
        // The JSON user_id "7" comes back as the number 7, while the partner stays the text "9".
        assertEquals(7, (int) found.getUserId());
        assertEquals("9", found.getPartnerId());
        assertEquals("Ann", found.getName());
        assertEquals("hi m21", found.getLastMessageText());
        assertEquals("m21", store.findMessageById("m21").getMessageId());
    }

    @Test
    public void messagesOfAChatAreFoundInTimeOrderUpdatedMarkedDeletedAndDeleted() {
        store.saveConversation(conversation(30, 0, null));
        // The push service stores incoming messages through the chat; 1 marks a message read.
        store.updateConversationMessage(30, message(32, "m32", "30", "2024-03-01 12:00:00"), 1);
        store.updateConversationMessage(30, message(31, "m31", "30", "2024-03-01 11:00:00"), 0);
        // Saved last but with the earliest time, it still becomes the chat's last message. The
        // last message follows saving order, not time.
        store.updateConversationMessage(30, message(-1, "m-unsent", "30", "2024-03-01 10:00:00"), 0);
        // A message in another chat, to show that listing and deleting by conversation leave chat
        // 40 alone.
        store.saveMessageToConversation(40, message(41, "m41", "40", "2024-03-01 09:00:00"));

        // The chat screen's list: this chat only, no message without a local id (-1), oldest first.
        List<String> found = new ArrayList<>();
        for (RealmChatMessage chatMessage : store.findMessagesByConversation("30")) {
            found.add(chatMessage.getMessageId());
        }
        // m31 at 11:00 comes before m32 at 12:00, though it was saved after it.
        assertEquals(List.of("m31", "m32"), found);
        // The read flag passed as the int 1 is stored as the text "1".
        assertEquals("1", store.findMessageById("m32").fetchReadReceipt());
        assertEquals("0", store.findMessageById("m31").fetchReadReceipt());
        assertEquals("m-unsent", store.findConversation(30).getLastMessage().getMessageId());

        // The adapter's download state and the upload state by local id reach the stored row.
        store.updateMessageField("2", message(0, "m31", "30", ""));
        assertEquals("2", store.findMessageById("m31").fetchDownloadingStatus());
        // The second argument ends up as the uploading status of local id 32.
        store.updateMessageText(32, "1");
        assertEquals("1", store.getChatMessage(32).fetchUploadingStatus());

        // Both the returned message and the stored row carry the deleted text and message type
        // "6".
        RealmChatMessage deleted = store.markMessageDeleted("m32", true);
        assertEquals("You deleted this message", deleted.getMessage());
        assertEquals("You deleted this message", store.getChatMessage(32).getMessage());
        assertEquals("6", store.getChatMessage(32).getMessageType());

        assertTrue(store.deleteMessageById(31));
        // Returns false when no row has the local id, so a second delete of 31 fails.
        assertFalse(store.deleteMessageById(31));
        assertEquals(1, store.findMessagesByConversation("30").size());
        store.deleteMessagesOfConversation("30");
        assertTrue(store.findMessagesByConversation("30").isEmpty());
        // Only chat 30's messages went; chat 40 still has m41.
        assertEquals(1, store.findMessagesByConversation("40").size());
    }

    @Test
    public void anOlderSchemaIsMigratedWhenTheAppReopensItAtVersion56() {
        // A store left by an older app version, in a directory of its own.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "old");
        // The wrapper is its own application context and gives "old" as its files directory.
        Realm.b(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public File getFilesDir() {
                return dir;
            }
        });
        // As onCreate does: the configuration at version 56 with RealmSchemaMigration, opened by
        // the store's first call. (Robolectric has no AndroidKeyStore, so initRealm cannot keep
        // its key and makes a new one: the old store is written with that one.)
        MyApplication.initRealm();
        RealmConfiguration old = new RealmConfiguration.Builder().a(MyApplication.encryptionKey).a(1L).a();
        try (Realm realm = Realm.b(old)) {
            realm.a(r -> {
                // Message 51 in chat 12 with message id "34". The reads below check that these
                // values survive the reopen.
                r.b(message(51, "34", "12", "2023-05-01 08:00:00"));
                r.b(conversation(12, 0, null));
            });
        }

        List<RealmChatMessage> messages = store.findMessagesByConversation("12");
        assertEquals(1, messages.size());
        // Steps 26 to 28 turn the id columns into text through temporary columns: values kept.
        assertEquals("34", messages.get(0).getMessageId());
        assertEquals("7", messages.get(0).getSenderId());
        // Step 19 drops isForwarded for is_forwarded, so its old values are gone.
        assertNull(messages.get(0).fetchIsForwarded());
        // Chat 12 was saved unarchived and is still listed after the migration.
        assertEquals(List.of(12), ids(store.getActiveConversations()));
    }
}
