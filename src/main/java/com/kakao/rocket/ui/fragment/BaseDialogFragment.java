/*
 * Base for dialog fragments that builds a layout object of the subclass's generic type argument T
 * by reflection and forwards lifecycle callbacks to it. It also pushes each lifecycle step into
 * fragmentEventSubject for Rx listeners. The fragment registers itself on the default EventBus in
 * onCreate and unregisters in onDestroy. The host activity reaches the layout constructor through
 * self, which onAttach sets before onCreateView calls createLayout. isPageVisible combines resume
 * state with the ViewPager visibility hint delivered through setUserVisibleHint.
 */
package com.kakao.rocket.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kakao.rocket.log.Logger;
import com.kakao.rocket.ui.activity.ViewPagerLifecycled;
import com.kakao.rocket.ui.layout.AbsLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class BaseDialogFragment<T extends AbsLayout> extends DialogFragment implements ViewPagerLifecycled {

    protected EventBus bus;
    /**
     * A BehaviorSubject replays its latest event, so a subscriber that joins late first receives
     * the current lifecycle stage, such as RESUME while the dialog is showing.
     */
    public BehaviorSubject<FragmentEvent> fragmentEventSubject = BehaviorSubject.create();

    /**
     * Host activity from onAttach. While it is null, as during the constructor,
     * getFragmentLifeCycleLogInfo omits the task id and activity name.
     */
    protected Activity self;
    protected boolean isFinished = false;
    protected T layout;

    String currentScreenId = null;

    private boolean isFragmentVisible = false;
    private boolean isVisible;

    public BaseDialogFragment() {
        Logger.d(false, getFragmentLifeCycleLogInfo("onNew"), new Object[0]);
    }

    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    /**
     * Both flags must hold: a resumed dialog whose page hint is false reports false, and so does a
     * visible page that is paused.
     */
    public boolean isPageVisible() {
        return isVisible && isFragmentVisible();
    }

    /**
     * Walks up the superclass chain from the runtime class until it meets BaseDialogFragment<X>,
     * then builds X through its public Activity constructor, passing self. For Foo extends Bar
     * extends BaseDialogFragment<L>, Foo's generic superclass is the plain class Bar, so the walk
     * steps to Bar's generic superclass BaseDialogFragment<L> and constructs L. Any reflection
     * failure is logged and leaves layout unchanged.
     */
    @SuppressWarnings("unchecked")
    private void createLayout() {
        Class activeClass = this.getClass();

        Type type = activeClass.getGenericSuperclass(); // 상위 클래스의 제네릭 타입을 받아서
        while (true) {
            if (type instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) type; // 파라미터화된 타입으로 캐스팅

                if (parameterizedType.getRawType() == BaseDialogFragment.class) {
                    Class<T> entityClass = (Class<T>) parameterizedType.getActualTypeArguments()[0]; // 1번째 제너릭 형식을 구함. 즉 <T>를 구함

                    try {
                        // getConstructor sees only public constructors whose single parameter is
                        // an Activity; a layout class without one ends in NoSuchMethodException
                        // and no layout is built.
                        Constructor<T> constructor = entityClass.getConstructor(Activity.class);
                        layout = constructor.newInstance(self);
                        break;
                    } catch (java.lang.InstantiationException e) {
                        Logger.e(e);
                        break;
                    } catch (IllegalAccessException e) {
                        Logger.e(e);
                        break;
                    } catch (InvocationTargetException e) {
                        Logger.e(e);
                        break;
                    } catch (NoSuchMethodException e) {
                        Logger.e(e);
                        break;
                    }
                }
            }

            // A plain Class steps to its generic superclass, and a parameterized type steps to the
            // generic superclass of its raw class. Object's generic superclass is null, which ends
            // the walk when no BaseDialogFragment<X> appears.
            if (type == null) {
                break;
            } else if (!(type instanceof ParameterizedType)) {
                type = ((Class<?>) type).getGenericSuperclass();
            } else {
                type = ((Class) ((ParameterizedType) type).getRawType()).getGenericSuperclass();
            }
        }
    }

    /**
     * Lets a subclass build the layout before onCreateView, for instance while creating its
     * dialog; a successful call replaces any layout already held.
     */
    public void doCreateLayout() {
        createLayout();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.d(false, getFragmentLifeCycleLogInfo("onActivityCreated"), new Object[0]);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(false, "%s, requestCode %s, resultCode %s",
                new Object[]{getFragmentLifeCycleLogInfo("onActivityResult"), requestCode, resultCode});
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity context) {
        self = context;

        isFinished = false;
        Logger.d(false, getFragmentLifeCycleLogInfo("onAttach"), new Object[0]);
        super.onAttach(context);
        fragmentEventSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d(false, getFragmentLifeCycleLogInfo("onCreate"), new Object[0]);
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. EventBus rejects registration of a class with no
        // @Subscribe method in its hierarchy, so subclasses supply one.
        bus = EventBus.getDefault();
        bus.register(this);
        fragmentEventSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(false, getFragmentLifeCycleLogInfo("onCreateView"), new Object[0]);
        // A layout that the subclass's onCreateDialog built is the dialog's content already: it stays.
        boolean inDialog = layout != null;
        if (!inDialog) {
            createLayout();
        }
        fragmentEventSubject.onNext(FragmentEvent.CREATE_VIEW);
        // If reflection produced no layout, the default DialogFragment view path is used instead.
        if (layout == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Returning null for a pre-built layout leaves the fragment without a view, so
        // onViewCreated, and with it layout.onViewCreated, does not run for it.
        return inDialog ? null : layout.getView();
    }

    @Override
    public void onDestroy() {
        fragmentEventSubject.onNext(FragmentEvent.DESTROY);
        bus.unregister(this);
        Logger.d(false, getFragmentLifeCycleLogInfo("onDestroy"), new Object[0]);

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        fragmentEventSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // layout is null when createLayout failed, so each hook that touches it checks first.
        if (layout != null) {
            layout.onDestroy();
        }
        Logger.d(false, getFragmentLifeCycleLogInfo("onDestroyView"), new Object[0]);

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        fragmentEventSubject.onNext(FragmentEvent.DETACH);
        Logger.d(false, getFragmentLifeCycleLogInfo("onDetach"), new Object[0]);

        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Logger.d(false, getFragmentLifeCycleLogInfo("onHiddenChanged : " + hidden), new Object[0]);

        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPageInvisible() {
        isVisible = false;
    }

    @Override
    public void onPageVisible(ViewPagerLifecycled.CallerMethod callerMethod) {
        isVisible = true;
    }

    @Override
    public void onPause() {
        Logger.d(false, getFragmentLifeCycleLogInfo("onPause"), new Object[0]);
        super.onPause();

        isFragmentVisible = false;

        fragmentEventSubject.onNext(FragmentEvent.PAUSE);
        if (layout != null) {
            layout.onPause();
        }
    }

    public void onRelease() {
        isFinished = true;
    }

    @Override
    public void onResume() {
        Logger.d(false, getFragmentLifeCycleLogInfo("onResume"), new Object[0]);
        super.onResume();

        isFragmentVisible = true;

        fragmentEventSubject.onNext(FragmentEvent.RESUME);
        if (layout != null) {
            layout.onResume(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.d(false, getFragmentLifeCycleLogInfo("onSaveInstanceState"), new Object[0]);
        super.onSaveInstanceState(outState);

        // Adds a placeholder boolean only when nothing else was saved, so the saved bundle always
        // holds at least one entry.
        if (outState.isEmpty()) {
            outState.putBoolean("bug:fix", true);
        }
    }

    @Override
    public void onStart() {
        Logger.d(false, getFragmentLifeCycleLogInfo("onStart"), new Object[0]);
        super.onStart();
        fragmentEventSubject.onNext(FragmentEvent.START);
        
    }

    @Override
    public void onStop() {
        Logger.d(false, getFragmentLifeCycleLogInfo("onStop"), new Object[0]);
        super.onStop();

        fragmentEventSubject.onNext(FragmentEvent.STOP);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger.d(false, getFragmentLifeCycleLogInfo("onViewCreated"), new Object[0]);
        super.onViewCreated(view, savedInstanceState);
        if (layout != null) {
            layout.onViewCreated();
        }
    }

    public void onViewed() {
        Logger.d(false, getFragmentLifeCycleLogInfo("onViewed"), new Object[0]);
    }

    protected String getFragmentLifeCycleLogInfo(String logTitle) {
        String logInfo;

        // Before onAttach the line omits activity data; the constructor's call gives, for example,
        // "++ onNew BackupDialogFragment(<hashCode>)".
        if (self == null) {
            logInfo = String.format("++ %s %s(%s)",
                    logTitle, this.getClass().getSimpleName(), this.hashCode());
        } else {
            logInfo = String.format("++ %s(%s) %s(%s) %s(%s)",
                    logTitle, self.getTaskId(), this.getClass().getSimpleName(), this.hashCode(),
                    self.getClass().getSimpleName(), self.hashCode());
        }

        return logInfo;
    }

    public void setCurrentScreenId(String screenId) {
        currentScreenId = screenId;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Turns the ViewPager visibility hint into onPageVisible or onPageInvisible, which here
        // only set isVisible; an override that skips super leaves isPageVisible stale.
        if (isVisibleToUser) {
            onPageVisible(ViewPagerLifecycled.CallerMethod.ON_BASE);
        } else {
            onPageInvisible();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A fragment transaction's commit throws IllegalStateException once state is saved. The
        // fallback adds the fragment with commitAllowingStateLoss, so the dialog still shows but
        // may be lost if the activity is restored.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }
}
