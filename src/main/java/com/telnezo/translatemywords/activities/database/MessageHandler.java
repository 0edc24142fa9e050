/*
 * Reacts only to messages whose arg1 is 1 and ignores any other value.
 */
package com.telnezo.translatemywords.activities.database;

import android.os.Handler;
import android.os.Message;

import com.telnezo.translatemywords.activities.model.Word;

final class MessageHandler extends Handler
{
    final database activity;

    MessageHandler(database databaseActivity)
    {
        activity = databaseActivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.arg1)
        {
        case 1:
            Word word = (Word)message.obj;
            activity.dismissProgress();
            activity.enableActions();
            // After the progress dialog closes and actions are re-enabled, a Word in obj opens
            // that word, while a null obj reloads the dictionary.
            if(word != null)
            {
                activity.loadWord(word);
            } else
            {
                activity.loadDictionary();
            }
            break;
        }
    }
}
