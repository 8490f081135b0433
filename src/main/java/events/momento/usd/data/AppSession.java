package events.momento.usd.data;

import android.net.Uri;
import android.os.Bundle;

import events.momento.usd.network.responsebeans.Department;
import events.momento.usd.network.responsebeans.Program;
import events.momento.usd.network.responsebeans.UserBasic;

import java.util.List;

public class AppSession {
    public int CURRENT_VERSION = 8;
    private int serverVersion;

    private List<Department> departmentList;
    private List<List<Integer>> agendas;
    private int departmentId;
    private UserBasic userInfo;
    private List<Program> programList;
    private Department currentDepartment;
    private Uri uriToCheck;

    private Bundle notificationBundle;

    private static AppSession ourInstance = new AppSession();


    private AppSession() {
    }

    public static AppSession getInstance() {
        return ourInstance;
    }

    public void setUrlToCheck(Uri uri) {
        uriToCheck = uri;
    }
    public Uri getUrlToCheck() {
        return uriToCheck;
    }
    public void clearUrlToCheck() { this.uriToCheck = null; }



    public List<Department> getDepartmentList() {
        return departmentList;
    }

    public void setDepartmentList(List<Department> departmentList) {
        this.departmentList = departmentList;
    }

    public void setProgramList(List<Program> programList) {
        this.programList = programList;
    }

    public List<Program> getPrograms() {
        return programList;
    }

    public String[] getProgramsString(){
        String[] programNames = new String[programList.size()];
        int counter = 0;
        for (Program program:programList) {
            programNames[counter] = program.name;
            counter++;
        }
        return programNames;
    }

    public int getProgramIndexById(int programId) {
        int counter = 0;
        for (Program program:programList) {
            if (program.id == programId) {
                return counter;
            }
            counter++;
        }
        return 0;
    }

    public void setAgendas(List<List<Integer>> agendas) {
        this.agendas = agendas;
    }

    public List<List<Integer>> getAgendas() {
        return this.agendas;
    }

    public void setServerVersion(int version) {
        serverVersion = version;
    }

    public boolean checkForUpdate() {
        return CURRENT_VERSION<serverVersion;
    }

    public void setUserInfo(UserBasic info) { this.userInfo = info; }

    public UserBasic getUserInfo() {
        return userInfo;
    }

    public void clearSessionData() {
        this.currentDepartment = null;
    }

    public Department getCurrentDepartment() {
        return currentDepartment;
    }

    public void setCurrentDepartment(Department department) {
        this.currentDepartment = department;
    }

    public void setNotificationBundle(Bundle b) {
        this.notificationBundle = b;
    }

    public Bundle getNotificationBundle() {
        return notificationBundle;
    }

    public void clearNotificationBundle(){
        this.notificationBundle = null;
    }
}
