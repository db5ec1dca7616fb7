/*
 * Keeps the local MostLike table and the "MostLike" node in the Firebase Realtime Database in
 * step, in both directions. getDataFromFirebase fetches remote entries from the saved like
 * timestamp onward into MostLikeDB. It moves that timestamp to each entry that inserts
 * successfully. sendDataToFirebase uploads unsynced local rows one at a time. Each write's success
 * handler marks the row synced, advances the shared counter and calls sendDataToFirebase again.
 */
package com.almetor.latestnews.network;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.almetor.latestnews.db.MostLikeDB;
import com.almetor.latestnews.exception.UnableToSaveRecordException;
import com.almetor.latestnews.model.MostLike;

import java.util.ArrayList;

public class MostLikeController extends FirebaseSyncController{
    MostLikeDB mostLikeDB;
    FirebaseDatabase database;
    DatabaseReference myRef;
    /**
     * Pending rows read when counter is 0 and then walked by index across the chained calls.
     */
    ArrayList<MostLike> mostLikes;

    public MostLikeController(Context context) {
        super(context,"MostLikeController");
        mostLikeDB=MostLikeDB.getInstance(context);
        database = FirebaseDatabase.getInstance();
        myRef = database.getReference("MostLike");
    }

    @Override
    public void getDataFromFirebase() {
        // startAt is inclusive, so the entry at the saved timestamp comes back again. Children
        // arrive in ascending timeStamp order, so the last successful insert leaves the saved
        // value at the largest inserted timestamp.
        myRef.orderByChild("timeStamp").startAt(sharedPreference.getLIKE_TIMESTAMP()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    if(postSnapshot.exists()) {
                        try {
                            // A child that fails to map or insert is skipped, and the loop goes on
                            // to the next one without touching the saved timestamp.
                            MostLike mostLike = postSnapshot.getValue(MostLike.class);
                            if(mostLikeDB.insertMostLike(mostLike)){
                                sharedPreference.setLIKE_TIMESTAMP(mostLike.getTimeStamp());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

            // A cancelled read is ignored, so the saved timestamp stays as it was.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void sendDataToFirebase() {
        try {
            if(counter==0) {
                // Read only when counter is 0. Later calls keep walking the same list until its
                // end, where counter goes back to 0 so the next call reads the pending rows again.
                mostLikes = (ArrayList) mostLikeDB.getAllNonSyncedMostLike();
            }
            // An empty list, or a counter that has reached the end, goes to the else branch and
            // resets counter to 0.
            if(mostLikes.size()>0 && counter<mostLikes.size()) {
                // Set before the write, so the copy stored in Firebase already says "synced".
                mostLikes.get(counter).setSyncStatus("synced");
                // Each row is written under its uniqueId, so uploading the same row again
                // overwrites that child instead of adding another.
                myRef.child(mostLikes.get(counter).getUniqueId()).setValue(mostLikes.get(counter))
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                mostLikes.get(counter).setSyncStatus("synced");
                                // The stored row is marked synced only here, after Firebase
                                // confirms the write; after a failed write it keeps its old
                                // status.
                                mostLikeDB.updateMostLike(mostLikes.get(counter));
                                counter++;
                                // Calling again from the success callback starts the next upload
                                // only after this one succeeds, so writes never overlap.
                                sendDataToFirebase();
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // counter is left unchanged; if it is above 0, the next call retries this
                        // same row from the kept list instead of reading the table again.
                        Log.d(TAG, e.getMessage());
                    }
                });
            } else {
                counter = 0;
            }
        } catch (UnableToSaveRecordException e) {
            // The callbacks run later, outside this try, so exceptions raised in them are not
            // caught here.
            e.printStackTrace();
        }
    }
}
