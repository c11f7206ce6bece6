/*
 * Lists the courses still to come, with one button per row. The button's type decides the action:
 * enter the class, preview the courseware, or dial the admin. The list loads on view creation,
 * retry, empty refresh, a preview result and three EventBus events, and every successful load
 * posts the row count. The view keeps the pen service bound for its lifetime. Entering a class
 * waits for that binding if needed, goes straight in when a pen is connected, and otherwise opens
 * the pen check, after which a StartClassEvent enters that course.
 */
package com.obbelix.xbjtutor.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.base.BaseFragment;
import com.obbelix.student_lib.bean.CourseTodoListBean;
import com.obbelix.student_lib.bean.CourseTodoListBean.CourseListDataBean.CourseBean;
import com.obbelix.student_lib.bean.CourseTodoMultipleItem;
import com.obbelix.student_lib.bean.StartClassEvent;
import com.obbelix.student_lib.enums.CourseButtonType;
import com.obbelix.student_lib.event.CourseEvent;
import com.obbelix.student_lib.event.CourseRefreshEvent;
import com.obbelix.student_lib.event.CourseUnFinishEvent;
import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.student_lib.util.PermissionSettingsHelper;
import com.obbelix.student_lib.web.ApiRequest;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.student_lib.web.core.ResponseCallback;
import com.obbelix.student_lib.widget.CommObbelixDialog;
import com.obbelix.student_lib.widget.DataContainerView;
import com.obbelix.xbjtutor.R;
import com.obbelix.xbjtutor.activity.BoardPermissionListener;
import com.obbelix.xbjtutor.activity.CoursePlayActivity;
import com.obbelix.xbjtutor.activity.CourseWarePreviewActivity;
import com.obbelix.xbjtutor.adapter.CourseTodoAdapter;
import com.obbelix.xbjtutor.service.LocalBinder;
import com.obbelix.xbjtutor.service.RobotConnectService;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 待上课程：每行一个操作按键，进入课堂、预习或联系学管
 */
public class CourseTodoFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    public static final String TAG = CourseTodoFragment.class.getSimpleName();

    /**
     * Request code that onActivityResult matches for the preview screen.
     */
    private static final int REQUEST_PREVIEW = 1;

    /**
     * The adapter is built on this list, so it is only changed in place.
     */
    private final List<CourseTodoMultipleItem> items = new ArrayList<>();
    private DataContainerView stateView;
    private CourseTodoAdapter adapter;
    /** 进入课堂 asks the pen service whether a pen is connected. */
    private RobotConnectService penService;
    private final ServiceConnection penConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // A tap that came before the binding is served now, once, and then forgotten.
            penService = ((LocalBinder) binder).getService();
            if (pendingCourse != null) {
                enterClass(pendingCourse);
                pendingCourse = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Until the binding returns, a 进入课堂 tap waits as pendingCourse.
            penService = null;
        }
    };
    /** The course whose 进入课堂 opened the pen check: the StartClassEvent enters its class. */
    private String classCourseId;
    /** The course whose 进入课堂 was tapped while the pen service was not bound: it goes on once bound. */
    private CourseBean pendingCourse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_course_todo, container, false);
        stateView = (DataContainerView) rootView.findViewById(R.id.dcv_container);
        RecyclerView list = (RecyclerView) stateView.getDataView().findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CourseTodoAdapter(items);
        adapter.setOnItemChildClickListener(this);
        list.setAdapter(adapter);
        stateView.setEmptyRefreshListener(this::loadCourses);
        stateView.setRetryAction(v -> loadCourses());
        // Registered with the views and unregistered in onDestroyView, so events reach the
        // fragment only while its views exist.
        EventBus.getDefault().register(this);
        Context app = getActivity().getApplicationContext();
        // Bound through the application context, which must also unbind it in onDestroyView with
        // the same connection object.
        app.bindService(new Intent(app, RobotConnectService.class), penConnection, Context.BIND_AUTO_CREATE);
        loadCourses();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // A tap still waiting for the binding is dropped along with the views.
        getActivity().getApplicationContext().unbindService(penConnection);
        pendingCourse = null;
    }

    private void loadCourses() {
        addHttpCancel(NoHttpManager.addRequest(new ApiRequest(ApiHelper.buildRequestUrl("courseTodoList"),
                new HashMap<String, String>(), new ResponseCallback<CourseTodoListBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        // Ends the empty view's refresh after success and after failure.
                        stateView.stopEmptyRefresh();
                    }

                    @Override
                    public void onResponse(CourseTodoListBean bean) {
                        // A response without a data block gives null, which shows the empty view.
                        showCourses(bean.getData() == null ? null : bean.getData().getList());
                    }

                    @Override
                    public void onException(String msg) {
                        super.onException(msg);
                        // On failure the retry view is shown, and the rows stay as they were
                        // behind it.
                        stateView.switchToRetryView();
                    }
                })));
    }

    /**
     * A course whose class is open leads the list in the start layout; the tab badge counts the
     * courses still to come.
     */
    private void showCourses(List<CourseBean> courses) {
        items.clear();
        if (courses != null) {
            for (CourseBean course : courses) {
                // The row layout follows the button type: START_COURSE uses the start layout and
                // every other type uses the other layout.
                boolean open = CourseButtonType.ofType(course.getType()) == CourseButtonType.START_COURSE;
                items.add(new CourseTodoMultipleItem(open ? CourseTodoMultipleItem.TYPE_START
                        : CourseTodoMultipleItem.TYPE_OTHER, course));
            }
        }
        adapter.notifyDataSetChanged();
        if (items.isEmpty()) {
            stateView.switchToEmptyView();
        } else {
            stateView.switchToDataView();
        }
        // Posted after every successful load, including an empty one, so a count of 0 also goes
        // out.
        EventBus.getDefault().post(new CourseUnFinishEvent(items.size()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CourseBean course = items.get(position).getCourseBean();
        switch (CourseButtonType.ofType(course.getType())) {
            case START_COURSE:
                // Before its start time the teacher is not in the room yet: remind instead.
                if (course.getStartTime() * 1000L > System.currentTimeMillis()) {
                    showRemindDialog();
                } else {
                    UserEvent.addEvent("prepration_start_class_click");
                    // If the service is not bound yet the course waits; a second tap before
                    // binding replaces the waiting course.
                    if (penService == null) {
                        pendingCourse = course;
                    } else {
                        enterClass(course);
                    }
                }
                break;
            case PREVIEW_COURSE:
                // The preview's result code decides in onActivityResult whether the list reloads.
                startActivityForResult(CourseWarePreviewActivity.newIntent(getActivity(), course.getCourseId(),
                        String.valueOf(course.getCwId())), REQUEST_PREVIEW);
                break;
            case CONTACT_ADMIN:
                // ACTION_DIAL opens the dialer with the number filled in; the user places the
                // call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + course.getXgPhone())));
                break;
            default:
                break;
        }
    }

    private void enterClass(CourseBean course) {
        // Reached only with penService set: the tap path checks it, and onServiceConnected sets it
        // just before.
        if (penService.isConnected()) {
            CoursePlayActivity.startWithCourseId(getActivity(), course.getCourseId());
        } else {
            // Without a pen the pen check comes first; its 完成 and close menu enter the class.
            classCourseId = course.getCourseId();
            // Its start check starts the pen service's scan as the connection guide does.
            PenDetectListener.show(getActivity(), penService, true, "beforeclass",
                    v -> PermissionSettingsHelper.checkBluetoothScanPermission(getActivity(),
                            new BoardPermissionListener(getActivity())));
        }
    }

    /**
     * The preview closes with RESULT_OK once the teacher is in class or the course is over: the
     * rows change then.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result leaves the list as it is.
        if (requestCode == REQUEST_PREVIEW && resultCode == Activity.RESULT_OK) {
            loadCourses();
        }
    }

    private void showRemindDialog() {
        UserEvent.addEvent(UserEvent.COURSE_TODO_REMIND_TEACHER_DIAOLOG_PV);
        CommObbelixDialog dialog = createDialog(getString(R.string.course_todo_start_remind_title),
                getString(R.string.course_todo_start_remind_content), true);
        dialog.setRightListener(new TeacherKnowClickListener(this));
        dialog.show();
        dialog.setRightButtonText(getString(R.string.course_todo_start_remind_button));
    }

    @Subscribe
    public void onCourseEvent(CourseEvent event) {
        loadCourses();
    }

    @Subscribe
    public void onStartClassEvent(StartClassEvent event) {
        // Only the course the pen check was opened for enters, and only once; the list reloads
        // either way.
        if (classCourseId != null) {
            CoursePlayActivity.startWithCourseId(getActivity(), classCourseId);
            classCourseId = null;
        }
        loadCourses();
    }

    @Subscribe
    public void onCourseRefreshEvent(CourseRefreshEvent event) {
        loadCourses();
    }
}
