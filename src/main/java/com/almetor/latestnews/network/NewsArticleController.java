/*
 * Syncs local news articles with the "newsArticle" node of the Firebase Realtime Database and can
 * prune that node. getDataFromFirebase loads remote articles from the saved news timestamp onward
 * into NewsArticleDB and keeps that timestamp at the newest inserted article. It then sends a
 * local "firstTime" broadcast. sendDataToFirebase uploads unsynced rows one after another through
 * the shared counter. Each success marks the row synced and starts the next upload.
 * deleteFromFirebase changes the remote node only.
 */
package com.almetor.latestnews.network;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.almetor.latestnews.db.NewsArticleDB;
import com.almetor.latestnews.exception.UnableToSaveRecordException;
import com.almetor.latestnews.model.NewsArticle;

import java.util.ArrayList;

public class NewsArticleController extends FirebaseSyncController {
    NewsArticleDB newsArticleDB;
    FirebaseDatabase database;
    DatabaseReference myRef;
    /**
     * Pending articles read when counter is 0 and indexed by counter across the chained upload
     * calls.
     */
    ArrayList<NewsArticle> newsArticles;

    public NewsArticleController(Context context) {
        super(context,"NewsArticleController");
        newsArticleDB=NewsArticleDB.getInstance(context);
        database = FirebaseDatabase.getInstance();
        myRef = database.getReference("newsArticle");
    }

    /**
     * Removes the ten oldest articles, by timeStamp, from the "newsArticle" node.
     */
    public void deleteFromFirebase( ) {
        // Each child is removed with its own call, and none waits for the others; local Room rows
        // stay as they are.
        myRef.orderByChild("timeStamp").limitToFirst(10).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    postSnapshot.getRef().removeValue();
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void getDataFromFirebase() {
        // startAt is inclusive, so the article at the saved timestamp is returned on every read;
        // whether it is stored again depends on insertNewsArticle's result.
        myRef.orderByChild("timeStamp").startAt(sharedPreference.getNEWS_TIMESTAMP()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    if(postSnapshot.exists()) {
                        try {
                            NewsArticle newsArticle = postSnapshot.getValue(NewsArticle.class);

                            // The saved timestamp only moves up. For example, with 500 saved and
                            // articles at 500 and 520 inserted, the one at 500 does not exceed
                            // 500, so only 520 is saved.
                            if(newsArticleDB.insertNewsArticle(newsArticle) && newsArticle.getTimeStamp()>sharedPreference.getNEWS_TIMESTAMP()){
                                sharedPreference.setNEWS_TIMESTAMP(newsArticle.getTimeStamp());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                // Sent after every completed read, even when nothing was inserted; a cancelled
                // read sends nothing.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("firstTime"));
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d(TAG, "onCancelled: "+databaseError.getMessage());
            }
        });
    }


    @Override
    public void sendDataToFirebase() {
        try {
            if(counter==0) {
                // Once the list is walked to its end, counter goes back to 0 and the next call
                // reads the pending rows again.
                newsArticles = (ArrayList) newsArticleDB.getAllNonSyncedNewsArticle();
            }

            // An empty list, or the end of it, resets counter to 0 and sends nothing.
            if(newsArticles.size()>0 && counter<newsArticles.size()) {

                // Set before the write so the remote copy is stored as synced.
                newsArticles.get(counter).setSyncStatus("synced");
                // Keyed by uniqueId, so uploading the same article again replaces that child.
                myRef.child(newsArticles.get(counter).getUniqueId()).setValue(newsArticles.get(counter))
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                newsArticles.get(counter).setSyncStatus("synced");
                                // The local row is saved as synced only after Firebase confirms
                                // the write.
                                newsArticleDB.updateNewsArticle(newsArticles.get(counter));
                                // The news timestamp is left to the read path, so remote articles
                                // older than this upload and not yet read are still fetched.
                                counter++;
                                // Chains the next upload so only one write is in flight at a time.
                                sendDataToFirebase();

                            }
                        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // counter is left as it was, so a later call above 0 retries this same
                        // article without reading the table again.
                        Log.d(TAG, e.getMessage());
                    }
                });

            } else {
                counter = 0;
            }
        } catch (UnableToSaveRecordException e) {
            // Exceptions raised inside the success callback happen after this call returns and are
            // not caught here.
            e.printStackTrace();
        }
    }
}
