/*
 * Syncs the local MostShare table with the "MostShare" node of the Firebase Realtime Database.
 * getDataFromFirebase pulls remote entries from the saved share timestamp onward and stores them
 * through MostShareDB. Each successful insert moves the saved timestamp to that entry.
 * sendDataToFirebase pushes unsynced rows in sequence, and the shared counter marks the next row
 * to send. Each confirmed write saves the row as synced and triggers the next call.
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
import com.almetor.latestnews.db.MostShareDB;
import com.almetor.latestnews.exception.UnableToSaveRecordException;
import com.almetor.latestnews.model.MostShare;

import java.util.ArrayList;

public class MostShareController extends FirebaseSyncController{
    MostShareDB mostShareDB;
    FirebaseDatabase database;
    DatabaseReference myRef;
    /**
     * Rows awaiting upload, read at counter 0 and kept across the chained calls so the index stays
     * valid.
     */
    ArrayList<MostShare> mostShares;

    public MostShareController(Context context) {
        super(context,"MostShareController");
        mostShareDB=MostShareDB.getInstance(context);
        database = FirebaseDatabase.getInstance();
        myRef = database.getReference("MostShare");
    }

    @Override
    public void getDataFromFirebase() {
        // Because startAt includes its bound, the entry at the saved timestamp is fetched again.
        // Ascending timeStamp order means the final successful insert sets the saved value to the
        // newest stored share.
        myRef.orderByChild("timeStamp").startAt(sharedPreference.getSHARE_TIMESTAMP()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    if(postSnapshot.exists()) {
                        try {
                            // A mapping or insert exception is printed and that child is skipped;
                            // a false insert result just leaves the timestamp alone.
                            MostShare mostShare = postSnapshot.getValue(MostShare.class);
                            if(mostShareDB.insertMostShare(mostShare)){
                                sharedPreference.setSHARE_TIMESTAMP(mostShare.getTimeStamp());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
            // Cancellation is ignored and nothing is stored.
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
                mostShares = (ArrayList) mostShareDB.getAllNonSyncedMostShare();
            }
            // With no pending rows, or all of them sent, counter returns to 0 so the next call
            // reads the table again.
            if(mostShares.size()>0 && counter<mostShares.size()) {
                // Marked before the write so the remote copy is stored as synced.
                mostShares.get(counter).setSyncStatus("synced");
                // The uniqueId is the child key, so a repeated upload replaces the same child.
                myRef.child(mostShares.get(counter).getUniqueId()).setValue(mostShares.get(counter))
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                mostShares.get(counter).setSyncStatus("synced");
                                // The local row only becomes synced once Firebase reports success.
                                mostShareDB.updateMostShare(mostShares.get(counter));
                                counter++;
                                // Chaining from the success callback keeps the uploads strictly
                                // one after another.
                                sendDataToFirebase();
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The counter does not move on failure; a later call above 0 resends this
                        // same row from the list it already holds.
                        Log.d(TAG, e.getMessage());
                    }
                });
            } else {
                counter = 0;
            }
        } catch (UnableToSaveRecordException e) {
            // Only code that runs during this call is covered; the listener bodies run later,
            // outside this try.
            e.printStackTrace();
        }
    }
}
