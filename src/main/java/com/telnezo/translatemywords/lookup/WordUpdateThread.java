/*
 * Removes one stored word on its own thread, tells WordRepository's static handler, then recounts
 * that pair's cached totals. The message is therefore sent before the counts change.
 */
package com.telnezo.translatemywords.lookup;

import android.os.Message;

import com.telnezo.translatemywords.activities.model.Word;

final class WordUpdateThread extends Thread {
  final WordRepository repository;
  private final Word word;
  private final int mode;

  WordUpdateThread( WordRepository repository, Word word, int mode ) {
    this.repository = repository;
    this.word = word;
    this.mode = mode;
  }

  @Override
  public final void run() {

    WordRepository.context.getContentResolver()
        .delete( WordRepository.contentUri, "Word1 = ? AND Language1 = " + word.getLanguage1()
            .getIndex() + " AND Word2 = ? AND Language2 = " + word.getLanguage2().getIndex() +
            " AND List = ?", new String[] { word.getWord1(), word.getWord2(),
            String.valueOf( word.getList() ) } );

    // Both branches set arg1 to 1. Only a non-zero mode attaches the deleted word as obj.
    if ( mode == 0 ) {
      Message message = new Message();
      message.arg1 = 1;
      message.obj = null;
      message.setTarget( WordRepository.handler );
      message.sendToTarget();
    }
    else {

      Message message = new Message();
      message.arg1 = 1;
      message.obj = word;
      message.setTarget( WordRepository.handler );
      message.sendToTarget();
    }

    // Only the list the word belonged to is recounted, along with favourites and all pairs. A
    // non-zero list value counts as list 1.
    if ( word.getList() == 0 ) {
      this.repository.cacheListZeroCountValue( word.getLanguage1(), word.getLanguage2() );
    }
    else {
      this.repository.cacheListOneCount( word.getLanguage1(), word.getLanguage2() );
    }

    this.repository.cacheFavoriteCount( word.getLanguage1(), word.getLanguage2() );
    WordRepository.cacheAllPairCount( word.getLanguage1(), word.getLanguage2() );
  }
}
