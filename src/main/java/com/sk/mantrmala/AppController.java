/*
 * Holds process-wide state in memory for the app: the current Firebase user, the mantra list
 * fetched from the database, counters and flags, and a user info bean. The instance registers
 * itself in a static field when the platform calls onCreate, so getmInstance returns null until
 * then. Callers such as HomeActivity reach the shared data through that static accessor. Nothing
 * here is persisted; every value goes back to its initializer when the process restarts.
 */
package com.sk.mantrmala;

import android.app.Application;

import com.google.firebase.auth.FirebaseUser;
import com.sk.mantrmala.entity.MantraInfoBean;
import com.sk.mantrmala.entity.UserInfoBean;

import java.util.ArrayList;

/**
 * This class is used for application level global variables.
 */
public class AppController extends Application {


    private static AppController mInstance;
    private FirebaseUser firebaseuser;
    /**
     * Starts empty and is replaced wholesale, not appended to, each time HomeActivity receives the
     * mantra records.
     */
    private ArrayList<MantraInfoBean> mantraInfoBeanList = new ArrayList<>();
    private int reminderCount = 0;


    private int shalakaCount = 0;
    private boolean inReminder = false;
    private boolean isRamShalaka = false;


    private boolean isProUser = false;
    private UserInfoBean userInfoBean = new UserInfoBean();

    public ArrayList<MantraInfoBean> getMantraInfoBeanList() {
        return mantraInfoBeanList;
    }

    public void setMantraInfoBeanList(ArrayList<MantraInfoBean> mantraInfoBeanList) {
        this.mantraInfoBeanList = mantraInfoBeanList;
    }

    public AppController() {
    }

    public static AppController getmInstance() {
        return mInstance;
    }

    /**
     * Overwrites the instance registered in onCreate; any later getmInstance call returns the new
     * value.
     */
    public static void setmInstance(AppController mInstance) {
        AppController.mInstance = mInstance;
    }


    public FirebaseUser getFirebaseuser() {
        return firebaseuser;
    }

    public void setFirebaseuser(FirebaseUser firebaseuser) {
        this.firebaseuser = firebaseuser;
    }





    @Override
    public void onCreate() {
        super.onCreate();
        // Registers the instance the platform created; static access works only after this line
        // runs.
        mInstance = this;
     }

    public boolean isProUser() {
        return isProUser;
    }

    public void setProUser(boolean proUser) {
        isProUser = proUser;
    }


    public boolean isInReminder() {
        return inReminder;
    }

    public void setInReminder(boolean inReminder) {
        this.inReminder = inReminder;
    }

    public boolean isRamShalaka() {
        return isRamShalaka;
    }

    public void setRamShalaka(boolean ramShalaka) {
        isRamShalaka = ramShalaka;
    }

    public int getShalakaCount() {
        return shalakaCount;
    }

    public void setShalakaCount(int shalakaCount) {
        this.shalakaCount = shalakaCount;
    }

    public int getReminderCount() {
        return reminderCount;
    }

    public void setReminderCount(int reminderCount) {
        this.reminderCount = reminderCount;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }
}
