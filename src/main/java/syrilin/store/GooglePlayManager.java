/*
 * Wraps Google Play Games for a Cocos2d-x game: it builds and connects a GoogleApiClient with the
 * Games and Drive APIs, tracks whether the player wants to stay signed in, unlocks achievements,
 * and saves or loads one cloud snapshot of game progress. It also reads the advertising ID and
 * player statistics and passes them to native code through CppCaller. Nearly all state lives in
 * static fields that the constructor fills, so a GooglePlayManager must be constructed before any
 * static method is called. Calls into native code are queued on the Cocos2dx GL thread, while
 * snapshot input and output run in AsyncTasks.
 */
package syrilin.store;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.games.stats.Stats;
import com.google.android.gms.plus.model.people.Person;

import java.io.IOException;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import syrilin.activities.AppActivity;
import syrilin.activities.CustomActivity;
import syrilin.bridges.CppCaller;
import syrilin.utils.Uplog;

/**
 * Acts as both the connection callback and the failure listener for the shared client, so
 * connect() results always come back to the most recently constructed instance.
 */
public class GooglePlayManager extends CustomActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    static final int MY_PERMISSIONS_REQUEST_GET_ACCOUNTS = 1;
    private final static String TAG = "GooglePlayManager";
    /**
     * Set by the constructor and passed to the GoogleApiClient builder as its callback target;
     * each new instance replaces it.
     */
    private static GooglePlayManager currentInstance = null;
    /**
     * Activity used for SharedPreferences, account pickers, resolution intents and dialogs; static
     * methods read it without a null check, except showAchievements.
     */
    private static Activity thisActivity;
    /**
     * Created at most once by initGooglePlayApiClient and null until then, which is why every use
     * checks for null or goes through isConnected.
     */
    private static GoogleApiClient googleApiClient;
    /**
     * Source for the profile getters; while null, each string getter returns "" and each age
     * getter returns 0.
     */
    private static Person playerInfo = null;
    /**
     * True only between an explicit signInGooglePlay call and the next connection failure, sign-in
     * result or sign-out; it lets onConnectionFailed start a resolution after the automatic
     * attempt has been used up.
     */
    private static boolean mSignInClicked = false;
    /**
     * Holds the last ID token that GetIdTokenTask obtained; it stays "" until a token arrives and
     * is not cleared on sign-out.
     */
    private static String accessToken = "";
    /**
     * Request codes that tell onActivityResult which screen returned.
     */
    private static int RC_SIGN_IN = 9001;
    private static int RC_SHOW_ACHIEVEMENTS = 9002;
    /**
     * Passed to no startActivityForResult call in this class; onActivityResult matches saved-game
     * results by their snapshot metadata extra instead.
     */
    private static final int RC_SAVED_GAMES = 9009;
    /**
     * Every save and load opens this single snapshot, so each device signed into the same account
     * reads and overwrites the same slot.
     */
    private static final String snapshotName = "SyriLinSave";
    /**
     * Filled by the load task with the raw snapshot bytes before they are decoded as UTF-8.
     */
    private static byte[] loadedSaveGameData;
    /**
     * Payload for the next writeSnapshot call; saveProgressOnGooglePlay sets it before starting
     * its task, because writeSnapshot takes no data argument.
     */
    private static String snapshotData;
    /**
     * Google account name chosen in the account picker; getEmail returns it, and GetIdTokenTask
     * needs it to request a token.
     */
    private static String accountName = null;
    /**
     * Has the same value as MY_PERMISSIONS_REQUEST_GET_ACCOUNTS, so onActivityResult can tell the
     * two apart only by the account-name extra it checks.
     */
    private final static int REQUEST_CODE_EMAIL = 1;
    /**
     * With the increment at the start of processSnapshotOpenResult and an initial count of 0, this
     * allows three resolveConflict calls before the code gives up.
     */
    private static final int MAX_SNAPSHOT_RESOLVE_RETRIES = 3;
    /**
     * True while a resolution activity started by onConnectionFailed is on screen, so further
     * failures are ignored until onActivityResult clears it.
     */
    private boolean mResolvingConnectionFailure = false;
    /**
     * Starts true, so the first connection failure can start a resolution without a button press;
     * onConnectionFailed clears it, so later failures need mSignInClicked.
     */
    private boolean mAutoStartSignInFlow = true;

    /**
     * Assigns through "this" to static fields, so the activity and instance become shared by all
     * static methods, then starts the advertising-ID lookup off the main thread.
     */
    public GooglePlayManager(Activity thisActivity) {
        Uplog.log(TAG, "GooglePlayManager onCreate");
        this.thisActivity = thisActivity;
        this.currentInstance = this;

        this.fetchDeviceId();
    }

    @Override
    public void onStart() {
        Uplog.log(TAG, "onStart");
    }

    @Override
    public void onStop() {
        Uplog.log(TAG, "onStop");
    }

    @Override
    public void onDestroy() {

        Uplog.log(TAG, "onDestroy");

        // Disconnects only a connected client; a client that is still connecting, or one never
        // created, is left alone.
        if (this.isConnected()) {

            this.googleApiClient.disconnect();

        }
    }

    /**
     * Runs the lookup on a new thread because AdvertisingIdClient.getAdvertisingIdInfo blocks and
     * may not be called on the main thread; the catch keeps any unexpected exception from ending
     * the process.
     */
    public void fetchDeviceId() {

        new Thread(new Runnable() {
            public void run() {
                try {
                    getAdIdThread();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * A lookup failure is only logged, and adInfo stays null, so saveAdInfo then changes nothing
     * on the native side.
     */
    public static void getAdIdThread() {
        Uplog.log(TAG, "getIdThread");

        AdvertisingIdClient.Info adInfo = null;
        try {

            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppActivity.getContext());

        } catch (Exception e) {
            Uplog.log(TAG, "ADVERTISING ID EXCEPTION");
        }

        saveAdInfo(adInfo);

    }

    /**
     * Pushes the advertising ID to native code only when it differs from the stored one, and
     * always pushes the tracking flag when info is available.
     */
    public static void saveAdInfo(AdvertisingIdClient.Info adInfo) {
        Uplog.log(TAG, "saveAdInfo");
        if (adInfo != null) {
            final String _persistentId = adInfo.getId();
            if (!_persistentId.equals(CppCaller.getDevicePersistentId())) {
                Uplog.log(TAG, "PersistentId: " + _persistentId);
                CppCaller.setDevicePersistentId(_persistentId);
            }

            // The platform reports "limit ad tracking", while native code expects "tracking
            // enabled", so the flag is inverted: a limited user yields false.
            boolean isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled();
            CppCaller.setAdvertisingTrackingEnabled(!isLimitAdTrackingEnabled);
        }
    }

    /**
     * Handles the results of the account picker, the sign-in resolution,
     * the achievements screen and the saved game selection.
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // The branches are checked in order and only the first match runs; a cancelled account
        // picker falls through to the snapshot-metadata check.
        Uplog.log(TAG, "onActivityResult: " + requestCode + ", " + resultCode);

        // Joga accountName para o processo de escolher a conta.
        if (requestCode == REQUEST_CODE_EMAIL
                && resultCode == Activity.RESULT_OK
                && data != null
                && data.hasExtra(AccountManager.KEY_ACCOUNT_NAME)) {
            // The account name is stored before the token task starts, because GetIdTokenTask
            // reads this static field rather than taking a parameter.
            accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            Uplog.err(TAG, "Pegou accountName: " + accountName);
            new GetIdTokenTask().execute();

        } else if (resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED && requestCode == RC_SHOW_ACHIEVEMENTS) {

            // RESULT_RECONNECT_REQUIRED from the achievements screen means the player signed out
            // there, so the local client is disconnected to match.
            if (this.isConnected()) {
                this.googleApiClient.disconnect();
            }

        } else if (requestCode == RC_SIGN_IN) {

            // Both flags are cleared whatever the outcome, so a later failure is ignored unless
            // sign-in is requested again.
            mSignInClicked = false;
            mResolvingConnectionFailure = false;
            if (resultCode == Activity.RESULT_OK) {
                Uplog.err(TAG, "CONNECTANDO NOVAMENTE ????");
                // After a successful resolution a new connect() is needed; a connected or null
                // client is skipped.
                if(!this.isConnected() && this.googleApiClient != null) {
                    this.googleApiClient.connect();
                }
            } else {
                // A cancelled or failed resolution records the session as off, so the next
                // autoSignInGooglePlay does not connect and the prompt does not reappear on
                // launch.
                this.setSessionState(false);
                Uplog.log(TAG, "Erro no onActivityResult");

            }

        } else if (data != null && data.hasExtra(Snapshots.EXTRA_SNAPSHOT_METADATA)) {
            Uplog.log(TAG, "Snapshots.EXTRA_SNAPSHOT_METADATA");
            // load a snapshot
            // Any result carrying snapshot metadata triggers a load of the save named
            // snapshotName.
            loadProgressFromGooglePlay();
        }
    }

    /**
     * Offers only Google accounts; the choice returns to onActivityResult under
     * REQUEST_CODE_EMAIL.
     */
    public static void showAccountPicker() {

        Uplog.err(TAG, "showAccountPicker");

        String[] accountTypes = new String[]{"com.google"};
        Intent intent = AccountPicker.newChooseAccountIntent(null, null, accountTypes, false, null, null, null, null);

        try {

            // An ActivityNotFoundException, such as when no picker can handle the intent, is
            // swallowed and the picker simply does not appear.
            thisActivity.startActivityForResult(intent, REQUEST_CODE_EMAIL);

        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Connects only when the stored session state is true; with no stored value the default is
     * true, so a fresh install tries to sign in on the first call.
     */
    public static void autoSignInGooglePlay() {
        Uplog.log(TAG, "autoSignInGooglePlay");
        // Create the Google API Client with access to Games
        initGooglePlayApiClient();

        // connect to Google Play Services
        if (googleApiClient != null && getLastSessionState())
            googleApiClient.connect();

    }

    /**
     * Unlike autoSignInGooglePlay, this ignores the stored session state and sets mSignInClicked,
     * so a connection failure leads to a resolution dialog.
     */
    public static void signInGooglePlay() {
        Uplog.log(TAG, "signInGooglePlay");
        mSignInClicked = true;
        // Create the Google API Client with access to Games
        initGooglePlayApiClient();

        // connect to Google Play Services
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    /**
     * The client is created only once and only for Google Play builds; on other builds it stays
     * null and every sign-in, achievement and snapshot method does nothing.
     */
    private static void initGooglePlayApiClient() {

        if (CppCaller.isFromGooglePlay() && googleApiClient == null) {
            Uplog.log(TAG, "initGooglePlayApiClient");
            Uplog.log(TAG, "GooglePlayManager GooglePlus INACTIVE");

            // currentInstance must already be set by the constructor, or the callbacks registered
            // here are null.
            googleApiClient = new GoogleApiClient.Builder(thisActivity)
                    .addConnectionCallbacks(currentInstance)
                    .addOnConnectionFailedListener(currentInstance)
                    .addApi(Games.API)
                    .addApi(Drive.API)
                    .addScope(Drive.SCOPE_APPFOLDER)
                    .build();
        }

    }

    /**
     * Runs on the GL thread, so calls from native code are handled in order with other queued
     * events.
     */
    public static void signOutGooglePlay() {
        Uplog.log(TAG, "signOutGooglePlay");
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                mSignInClicked = false;
                if (isConnected()) {
                    // The session state is cleared before signing out, so a later
                    // autoSignInGooglePlay will not reconnect.
                    setSessionState(false);
                    Games.signOut(googleApiClient);
                    googleApiClient.disconnect();
                }
            }
        });

    }

    /**
     * Also false while the client is still connecting, so callers that run right after connect()
     * see false.
     */
    public static boolean isConnected() {

        return (googleApiClient != null && googleApiClient.isConnected());
    }

    /**
     * An empty ID is ignored, and when disconnected the unlock is only logged and not retried
     * later.
     */
    public static void unlockAchievement(String achievementId) {
        Uplog.log(TAG, "unlockAchievement: " + achievementId);
        if (!achievementId.isEmpty()) {
            if (isConnected()) {
                Games.Achievements.unlock(googleApiClient, achievementId);
            } else {
                Uplog.log(TAG, "Erro no unlockAchievement");
            }

        }
    }

    /**
     * Behaves like unlockAchievement: an empty ID or a disconnected client means the increment is
     * skipped.
     */
    public static void incrementAchievement(String achievementId, int numSteps) {
        Uplog.log(TAG, "incrementAchievement: " + achievementId);
        if (!achievementId.isEmpty()) {
            if (isConnected()) {
                Games.Achievements.increment(googleApiClient, achievementId, numSteps);
            } else {
                Uplog.log(TAG, "Erro no incrementAchievement");
            }
        }
    }

    public static void showAchievements() {
        Uplog.log(TAG, "showAchievements");

        // RC_SHOW_ACHIEVEMENTS lets onActivityResult detect a sign-out made on the achievements
        // screen.
        if (isConnected() && thisActivity != null)
            thisActivity.startActivityForResult(Games.Achievements.getAchievementsIntent(googleApiClient), RC_SHOW_ACHIEVEMENTS);
    }

    /**
     * Called when connecting to Google Play services fails. Starts the
     * resolution flow if the user asked to sign in or the automatic
     * sign-in is still pending.
     *
     * @param connectionResult A result object containing the error code, if one
     *                         exists.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        Uplog.log(TAG, "onConnectionFailed");

        // if we are in the resolution flow, ignore it
        if (mResolvingConnectionFailure) {
            return;
        }

        // if we haven't started the sign in process, ignore the failure
        if (!mSignInClicked && !mAutoStartSignInFlow) {
            // We need to make the user click the sign-in button.
            return;
        }

        // Both triggers are used up before the resolution starts, so at most one resolution runs
        // for each sign-in request or for the first automatic attempt.
        mAutoStartSignInFlow = false;
        mSignInClicked = false;
        mResolvingConnectionFailure = true;

        // When no resolution is started, the in-progress flag is reset at once so that later
        // failures are not all ignored.
        if (!resolveConnectionFailure(thisActivity, this.googleApiClient, connectionResult, RC_SIGN_IN, "R.string.signin_other_error")) {
            mResolvingConnectionFailure = false;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {

        Uplog.log(TAG, "onConnected");

        // Records the session as on, so the next launch signs in automatically through
        // autoSignInGooglePlay.
        this.setSessionState(true);

        this.fetchGooglePlusInfo();
        this.fetchPlayerStats();

        // Native code is notified on the GL thread, because onConnected is not called on it.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                CppCaller.gameSocialSignedInCallback();
            }
        });

    }

    void fetchGooglePlusInfo() {
    }

    /**
     * Called when the client is temporarily disconnected; reconnects it.
     *
     * @param cause The reason for the disconnection. Defined by constants CAUSE_*.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        Uplog.log(TAG, "onConnectionSuspended");
        // Reconnects right away without checking the suspension cause.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    /**
     * commit() writes synchronously, so the value is stored before the caller continues, for
     * example before Games.signOut runs.
     */
    private static void setSessionState(final boolean state) {

        final SharedPreferences sPref = thisActivity.getSharedPreferences("playGames", Context.MODE_PRIVATE);
        final SharedPreferences.Editor ed = sPref.edit();
        ed.putBoolean("sessionState", state);
        ed.commit();

    }

    private static boolean getLastSessionState() {
        // A missing key counts as signed in, which makes automatic sign-in the default until a
        // failure or sign-out stores false.
        return thisActivity.getSharedPreferences("playGames", Context.MODE_PRIVATE).getBoolean("sessionState", true);
    }

    /**
     * Returns "" when there is no profile or no display name.
     */
    public static String getFirstName() {

        return (playerInfo != null && playerInfo.hasDisplayName() ? playerInfo.getName().getGivenName() : "");
    }

    /**
     * Prefers the display name; otherwise it joins the given and family names with one space, for
     * example "Ana" and "Lima" give "Ana Lima".
     */
    public static String getFullName() {
        String fullname = "";
        if (playerInfo != null) {
            if (playerInfo.hasDisplayName()) {
                fullname = playerInfo.getDisplayName();
            } else if (playerInfo.hasName()) {
                Person.Name name = playerInfo.getName();
                fullname = name.getGivenName() + " " + name.getFamilyName();
            }
        }
        return fullname;
    }


    public static String getId() {
        String id = "";
        if (playerInfo != null && playerInfo.hasId()) {
            id = playerInfo.getId();
        }

        return id;
    }

    public static String getGender() {
        String gender = "";
        if (playerInfo != null && playerInfo.hasGender()) {
            // Any gender value other than the three listed leaves the result as "".
            switch (playerInfo.getGender()) {
                case Person.Gender.FEMALE:
                    gender = "female";
                    break;
                case Person.Gender.MALE:
                    gender = "male";
                    break;
                case Person.Gender.OTHER:
                    gender = "other";
                    break;
            }
        }

        return gender;
    }

    public static String getBirthday() {

        return (playerInfo != null && playerInfo.hasBirthday() ? playerInfo.getBirthday() : "");
    }

    public static int getMinAgeRate() {

        // Returns 0 when the range or its lower bound is missing, so callers cannot tell "unknown"
        // from 0.
        int minAge = 0;
        if (playerInfo != null && playerInfo.hasAgeRange() && playerInfo.getAgeRange().hasMin())
            minAge = playerInfo.getAgeRange().getMin();

        return minAge;
    }

    public static int getMaxAgeRate() {

        int maxAge = 0;
        if (playerInfo != null && playerInfo.hasAgeRange() && playerInfo.getAgeRange().hasMax())
            maxAge = playerInfo.getAgeRange().getMax();

        return maxAge;
    }

    /**
     * Scans the places in list order and returns the first one marked primary; the places before
     * it are only logged, and without a primary place the result is "".
     */
    public String getCurrentLocation() {
        String location = "";
        if (playerInfo != null && playerInfo.hasPlacesLived()) {
            List<Person.PlacesLived> places = playerInfo.getPlacesLived();
            for (Person.PlacesLived place : places) {
                if (place.hasPrimary() && place.isPrimary()) {
                    location = place.getValue();

                    Uplog.log(TAG, "Place: Primary>>>" + place.getValue());
                    break;
                }
                Uplog.log(TAG, "Place: " + place.toString());
            }

        }
        return location;
    }

    /**
     * Holds the ID token from GetIdTokenTask, not a Games access token; it is "" until one is
     * fetched.
     */
    public static String getAccessToken() {

        return accessToken;
    }

    public static String getLanguage() {
        return (playerInfo != null && playerInfo.hasLanguage() ? playerInfo.getLanguage() : "");
    }

    /**
     * Returns the account picked in the account picker, or "" if none was picked.
     */
    public static String getEmail() {
        return (accountName != null ? accountName : "");
    }

    public static String getRelationshipStatus() {

        // Any value outside the nine listed cases leaves the status as "".
        String status = "";

        if (playerInfo != null && playerInfo.hasRelationshipStatus()) {

            // Values of Person.RelationshipStatus
            switch (playerInfo.getRelationshipStatus()) {

                case 0:
                    status = "single";
                    break;
                case 1:
                    status = "in_a_relationship";
                    break;
                case 2:
                    status = "engaged";
                    break;
                case 3:
                    status = "married";
                    break;
                case 4:
                    status = "its_complicated";
                    break;
                case 5:
                    status = "open_relationship";
                    break;
                case 6:
                    status = "widowed";
                    break;
                case 7:
                    status = "in_domestic_partnership";
                    break;
                case 8:
                    status = "in_civil_union";
                    break;

            }

        }
        return status;
    }

    public static String getUrl() {
        return (playerInfo != null && playerInfo.hasUrl() ? playerInfo.getUrl() : "");
    }

    /**
     * Attempts to resolve a failed connection.
     *
     * @param activity       The Activity trying to help with resolution.
     * @param client         The {@link GoogleApiClient} that was trying to connect when the
     *                       failure occurred.
     * @param result         The {@link ConnectionResult} that indicated failure.
     * @param requestCode    The request code to use when launching the resolution activity.
     * @param fallbackErrorMessage A generic error string to use if we run into trouble resolving
     *                       (eg SIGN_IN_REQUIRED - try signing in manually).
     * @return True if resolution has been started, false otherwise.
     */
    public static boolean resolveConnectionFailure(Activity activity,
                                                   GoogleApiClient client, ConnectionResult result,
                                                   int requestCode, String fallbackErrorMessage) {
        Uplog.log(TAG, "resolveConnectionFailure");

        // Only a resolvable result starts an activity, and its outcome later returns to
        // onActivityResult under requestCode.
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, requestCode);

                return true;
            } catch (IntentSender.SendIntentException e) {
                // The intent was canceled before it was sent.  Attempt to connect
                // again to get an updated ConnectionResult.
                client.connect();
            }
        } else {
            // not resolvable... so forget the session
            setSessionState(false);
        }

        // Reached both after an intent failure that triggered a reconnect and after an
        // unresolvable error that stored the session as off.
        return false;
    }

    /**
     * With a null activity it only logs and shows nothing.
     */
    public static void showActivityResultError(Activity activity,
                                               int requestCode, int actResp, String failureMessage) {

        Uplog.log(TAG, "showActivityResultError");

        if (activity == null) {
            Uplog.log("BaseGameUtils", "*** No Activity. Can't show failure dialog!");
            return;
        }
        Dialog errorDialog = null;

        // The three Games result codes each get a plain message dialog, and any other code falls
        // back to the standard Play services error dialog.
        switch (actResp) {
            case GamesActivityResultCodes.RESULT_SIGN_IN_FAILED:
                errorDialog = makeSimpleDialog(activity, "activity.getString(R.string.sign_in_failed)");
                break;
            case GamesActivityResultCodes.RESULT_LICENSE_FAILED:
                errorDialog = makeSimpleDialog(activity, "activity.getString(R.string.license_failed)");
                break;
            case GamesActivityResultCodes.RESULT_APP_MISCONFIGURED:
                errorDialog = makeSimpleDialog(activity, "activity.getString(R.string.app_misconfigured)");
                break;
            default:
                // No meaningful Activity response code, so generate default Google
                // Play services dialog
                errorDialog = GooglePlayServicesUtil.getErrorDialog(
                        GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity),
                        activity, requestCode, null);
                // getErrorDialog returns null when the availability code has no standard dialog,
                // for example when services are available, so a simple dialog with failureMessage
                // is built instead.
                if (errorDialog == null) {
                    Uplog.log("BaseGamesUtils", "No standard error dialog available. Making fallback dialog.");
                    errorDialog = makeSimpleDialog(activity, failureMessage);
                }
                break;
        }
        errorDialog.show();
    }

    /**
     * Builds and shows an alert at once, with a single OK button that just closes it.
     */
    public static void showAlert(Activity activity, String message) {
        (new AlertDialog.Builder(activity)).setMessage(message)
                .setNeutralButton(android.R.string.ok, null).create().show();
    }


    /**
     * Returns the dialog without showing it, so callers such as showActivityResultError decide
     * when to call show().
     */
    public static Dialog makeSimpleDialog(Activity activity, String text) {
        return (new AlertDialog.Builder(activity)).setMessage(text)
                .setNeutralButton(android.R.string.ok, null).create();
    }


    /**
     * Like the two-argument form, but also sets a title.
     */
    public static Dialog makeSimpleDialog(Activity activity, String title, String text) {
        return (new AlertDialog.Builder(activity)).setTitle(title).setMessage(text)
                .setNeutralButton(android.R.string.ok, null).create();
    }

    /**
     * Does nothing when disconnected, so progress saved offline is not queued for later.
     */
    public static void saveProgressOnGooglePlay(String jsonData) {

        if (isConnected()) {
            // Stored before the task starts because writeSnapshot reads this field; if a second
            // save runs before the first task reaches writeSnapshot, the newer payload is written.
            snapshotData = jsonData;
            AsyncTask<Void, Void, Snapshots.OpenSnapshotResult> updateTask =
                    new AsyncTask<Void, Void, Snapshots.OpenSnapshotResult>() {
                        @Override
                        protected Snapshots.OpenSnapshotResult doInBackground(Void... params) {
                            // await() blocks, which is why this runs in doInBackground; true
                            // creates the snapshot if it does not exist yet.
                            Snapshots.OpenSnapshotResult result =
                                    Games.Snapshots.open(googleApiClient,
                                            snapshotName, true).await();

                            // create a saved game
                            Snapshot toWrite = processSnapshotOpenResult(result, 0);
                            // A null snapshot, whether from an open error or an unresolved
                            // conflict, is only logged by writeSnapshot.
                            writeSnapshot(toWrite);

                            return result;
                        }

                        @Override
                        protected void onPostExecute(Snapshots.OpenSnapshotResult result) {
                        }
                    };

            //Execute the task
            updateTask.execute();
        }
    }

    //Overwrite the snapshot
    private static void writeSnapshot(Snapshot snapshot) {

        // Writes the whole payload in place of the old contents and commits with a new
        // description; commitAndClose also closes the snapshot, so it must not be used afterward.
        Uplog.log(TAG, "writeSnapshot");

        if (snapshot != null) {
            // Set the data payload for the snapshot
            byte[] dataPayload = snapshotData.getBytes();
            String description = "Teste de salvamento de levels no google drive";

            // getBytes() uses the platform default charset, which on Android is UTF-8, the same
            // charset loadProgressFromGooglePlay uses to decode.
            snapshot.getSnapshotContents().writeBytes(dataPayload);

            Uplog.log(TAG, "executou writeBytes(data)");

            // Change the metadata
            SnapshotMetadataChange metadataChange =
                    new SnapshotMetadataChange.Builder()
                            .setDescription(description)
                            .build();

            // This is logged before the commit call and does not wait for the commit to finish.
            Uplog.log(TAG, "Snapshot Saved com sucesso!!!");

            // Commit the operation
            Games.Snapshots.commitAndClose(googleApiClient, snapshot, metadataChange);
        } else {
            Uplog.log(TAG, "Snapshot nulo!!!");
        }

    }


    /**
     * The result reaches native code through loadProgressFromGooglePlayCallback on the GL thread;
     * on failure native code gets no callback.
     */
    public static void loadProgressFromGooglePlay() {

        if (!isConnected()) {
            Uplog.log(TAG, "loadProgressFromGooglePlay Desconectado");
            return;
        } else {
            Uplog.log(TAG, "loadProgressFromGooglePlay Connectado");
        }

        Uplog.log(TAG, "loadProgressFromGooglePlay");

        // The returned status code is passed to onPostExecute, which does nothing with it.
        AsyncTask<Void, Void, Integer> loadTask = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                // Open the saved game using its name.
                Snapshots.OpenSnapshotResult result = Games.Snapshots.open(googleApiClient, snapshotName, true).await();

                Uplog.log(TAG, "doInBackground");
                // A conflict is resolved first, and the snapshot that wins is read like an opened one.
                boolean conflict = result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT;
                // A successful open gives its own snapshot, while a conflict goes through
                // processSnapshotOpenResult and may yield null after three failed resolutions.
                Snapshot mResolvedSnapshot = conflict ? processSnapshotOpenResult(result, 0) : result.getSnapshot();
                // Check the result of the open operation
                if (result.getStatus().isSuccess() || (conflict && mResolvedSnapshot != null)) {
                    Uplog.log(TAG, "Sucesso ao baixar snapshot!!!");

                    // Read the byte content of the saved game.
                    try {
                        // Also stored in loadedSaveGameData; a new snapshot created by this open
                        // has empty contents, so native code receives "".
                        loadedSaveGameData = mResolvedSnapshot.getSnapshotContents().readFully();
                        final String decoded = new String(loadedSaveGameData, "UTF-8");
                        // decoded is final so the Runnable can capture it; the callback runs later
                        // on the GL thread.
                        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                Uplog.log(TAG, "loadProgressFromGooglePlayCallback");
                                CppCaller.loadProgressFromGooglePlayCallback(decoded);
                            }
                        });
                    } catch (IOException e) {
                        Uplog.err(TAG, "Error while reading Snapshot.", e);
                    }
                    // Nothing is written, so the snapshot is closed without a commit.
                    Games.Snapshots.discardAndClose(googleApiClient, mResolvedSnapshot);
                } else {
                    Uplog.log(TAG, "Error while loading: " + result.getStatus().getStatusCode());
                }
                // Still reports the status of the first open, so after a resolved conflict it
                // reports the conflict code and not success.
                return result.getStatus().getStatusCode();
            }

            @Override
            protected void onPostExecute(Integer status) {
            }
        };

        // Execute the task.
        loadTask.execute();

    }

    /**
     * Returns an open snapshot for STATUS_OK or STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE, resolves
     * conflicts recursively, and returns null for every other status or once the retries run out.
     */
    static Snapshot processSnapshotOpenResult(Snapshots.OpenSnapshotResult result,
                                              int retryCount) {

        // Counted before the check: the first call with 0 becomes 1, then 2 and 3, and at 3 the
        // retry test fails, giving three resolutions at most.
        retryCount++;
        Snapshot mResolvedSnapshot = null;

        int status = result.getStatus().getStatusCode();
        Uplog.log(TAG, "Save Result status: " + status);

        if (status == GamesStatusCodes.STATUS_OK) {
            Uplog.log(TAG, "GamesStatusCodes.STATUS_OK");
            return result.getSnapshot();
        } else if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE) {
            Uplog.log(TAG, "GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE");
            // Returns the snapshot even though its contents are unavailable, so callers may get a
            // snapshot whose data cannot be read.
            return result.getSnapshot();
        } else if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT) {
            Uplog.log(TAG, "GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT");

            Snapshot snapshot = result.getSnapshot();

            // Handle the conflict
            Snapshot conflictSnapshot = result.getConflictingSnapshot();

            // Resolve between conflicts by selecting the newest of the conflicting snapshots.
            mResolvedSnapshot = snapshot;


            // The newer timestamp wins; on a tie the snapshot from getSnapshot is kept.
            if (snapshot.getMetadata().getLastModifiedTimestamp() < conflictSnapshot.getMetadata().getLastModifiedTimestamp()) {
                mResolvedSnapshot = conflictSnapshot;
            }

            // Blocks until the server answers; the new result may report another conflict, which
            // the recursive call handles.
            Snapshots.OpenSnapshotResult resolveResult = Games.Snapshots.resolveConflict(googleApiClient, result.getConflictId(), mResolvedSnapshot).await();

            // Only a new conflict leads to another round; any other status returns at once from
            // the recursive call.
            if (retryCount < MAX_SNAPSHOT_RESOLVE_RETRIES) {
                // Recursively attempt again
                return processSnapshotOpenResult(resolveResult, retryCount);
            } else {
                // Give up, log error, and close the snapshot that the last resolve opened
                String message = "Could not resolve snapshot conflicts";
                Uplog.log(TAG, message);
                if (resolveResult.getSnapshot() != null)
                    Games.Snapshots.discardAndClose(googleApiClient, resolveResult.getSnapshot());
            }
        }

        Uplog.log(TAG, "Fail return null");
        // Fail, return null.
        return null;
    }

    public void fetchPlayerStats() {
        // false allows cached statistics to be returned instead of forcing a reload from the
        // server.
        PendingResult<Stats.LoadPlayerStatsResult> resultCallback =
                Games.Stats.loadPlayerStats(googleApiClient,false);
        resultCallback.setResultCallback(new ResultCallback<Stats.LoadPlayerStatsResult>() {
            @Override
            public void onResult(Stats.LoadPlayerStatsResult loadPlayerStatsResult) {
                Status status = loadPlayerStatsResult.getStatus();
                // A successful status with null stats sends nothing to native code.
                if (status.isSuccess()) {
                    PlayerStats playerStats = loadPlayerStatsResult.getPlayerStats();
                    if (playerStats != null) {
                        Log.d(TAG, "Player stats loaded");

                        // Ten values go to native code in this fixed order, so it must match the
                        // parameter order of CppCaller.savePlayerStats.
                        CppCaller.savePlayerStats(
                                playerStats.getAverageSessionLength(),
                                playerStats.getChurnProbability(),
                                playerStats.getDaysSinceLastPlayed(),
                                playerStats.getNumberOfPurchases(),
                                playerStats.getNumberOfSessions(),
                                playerStats.getSessionPercentile(),
                                playerStats.getSpendPercentile(),
                                playerStats.getSpendProbability(),
                                playerStats.getHighSpenderProbability(),
                                playerStats.getTotalSpendNext28Days()
                        );

                    }
                } else {
                    Log.d(TAG, "Failed to fetch Stats Data status: " + status.getStatusMessage());
                }
            }
        });
    }



    /**
     * Returns null until initGooglePlayApiClient has built a client.
     */
    public static GoogleApiClient getGoogleApi() {
        return googleApiClient;
    }

    /**
     * Requests an ID token for accountName off the main thread and then, on the main thread,
     * stores it and notifies native code.
     */
    private class GetIdTokenTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            Uplog.err(TAG, "doInBackground");
            // Without an account name no request is made and null is returned.
            String idToken = null;
            if (accountName != null) {
                Account account = new Account(accountName, "com.google");
                // The audience scope asks GoogleAuthUtil for an ID token meant for the given
                // server client ID instead of an OAuth access token.
                String scope = "audience:server:client_id:"
                        + "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
                try {
                    // getToken blocks on the network, which is why it runs in doInBackground; both
                    // exception types give null.
                    idToken = GoogleAuthUtil.getToken(thisActivity, account.name, scope);
                } catch (IOException e) {
                    Uplog.err(TAG, "Error retrieving ID token.", e);
                    return null;
                } catch (GoogleAuthException e) {
                    Uplog.err(TAG, "Error retrieving ID token.", e);
                    return null;
                }
            }
            return idToken;
        }

        @Override
        protected void onPostExecute(String idToken) {
            Uplog.log(TAG, "ID token retrieved: " + (idToken != null));
            if (idToken != null) {
                // A failed fetch keeps the previous token instead of clearing it.
                accessToken = idToken;
            }
            // The signed-in callback fires even when no token was fetched, so native code must
            // check getAccessToken itself.
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    CppCaller.gameSocialSignedInCallback();
                }
            });


        }
    }
}
