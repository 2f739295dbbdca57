/*
 * Keeps a list of subjects per tag. register adds a new serialized PublishSubject and returns it,
 * post sends the content to every subject under the tag, and unregister removes one. Posting to a
 * tag with no registrations does nothing, and subscribers get only events posted after they
 * subscribe.
 */
package com.mirovio.xboss.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Event bus by tag: every observable registered under a tag receives what is posted to it.
 */
public class RxBus {

    private static RxBus instance;

    /**
     * The map is concurrent; each list is guarded by synchronizing on the list itself.
     */
    private ConcurrentHashMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<Object, List<Subject>>();

    private RxBus() {
    }

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<T> register(Object tag) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (subjectList == null) {
            subjectList = new ArrayList<Subject>();
            subjectMapper.put(tag, subjectList);
        }
        // Serialized, so posts coming from several threads reach a subscriber one at a time.
        Subject<T, T> subject = new SerializedSubject<T, T>(PublishSubject.<T>create());
        synchronized (subjectList) {
            subjectList.add(subject);
        }
        return subject;
    }

    public <T> Observable<T> register(Object tag, Class<T> clazz) {
        // clazz only fixes the type parameter; nothing checks posted content against it, so a
        // wrong type fails in the subscriber with a ClassCastException.
        return register(tag);
    }

    public void unregister(Object tag, Observable observable) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (subjects != null) {
            synchronized (subjects) {
                // Must be passed the exact observable that register returned for this tag.
                subjects.remove(observable);
                if (subjects.isEmpty()) {
                    // Dropping the empty list lets post return early for this tag.
                    subjectMapper.remove(tag);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (subjectList == null) {
            return;
        }
        List<Subject> copy;
        synchronized (subjectList) {
            // Iterating a copy lets subscribers register or unregister during onNext without a
            // ConcurrentModificationException.
            copy = new ArrayList<Subject>(subjectList);
        }
        for (Subject subject : copy) {
            subject.onNext(content);
        }
    }
}
