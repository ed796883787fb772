package auth.login;

import android.util.Log;

import androidx.lifecycle.q_2;

import com.google.firebase.firestore.FirebaseFirestore;

import f6.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import x5.p_2;
import x5.s_2;

import z4.x_2;

import z5.e0_2;
import z5.f0_2;

/**
 * Once i() yields a user with a non-null F(), userData is written to a("users").a(uid). liveData
 * then gets null on success, or a non-null message on failure or when F() is null.
 */
public final class UserDataSaver<TResult> implements m3.f_2 {
    public final Map userData;
    public final q_2 liveData;

    @Override
    public void d(Object result) {
        z4.d_2 authResult = (z4.d_2) result;
        z4.l_2 user = authResult.i();
        String uid;
        if (user != null) {
            uid = user.F();
        } else {
            uid = null;
        }
        if (uid != null) {
            Log.d("email", "sent!!!!");
            z4.l_2 currentUser = authResult.i();
            if (currentUser != null) {
                currentUser.H();
            }

            com.google.firebase.firestore.a_2 document = FirebaseFirestore.b().a("users").a(uid);
            Map data = userData;
            p_2 options = p_2.c;
            x_2.f(data, "Provided data must not be null.");
            x_2.f(options, "Provided options must not be null.");
            e0_2 mutation;
            // When options.a is set, the MergeSet parse runs. Otherwise the Set parse below runs,
            // and it sends no mask.
            if (options.a) {
                s_2 reader = document.b.f;
                c6.c_2 fieldMask = options.b;
                m.d_2 accumulator = new m.d_2(f0_2.MergeSet);
                b6.k_2 value = reader.a(data, accumulator.C());
                if (fieldMask != null) {
                    // every masked field must appear in the parsed data or in a field transform
                    Iterator<b6.h_2> maskIterator = fieldMask.a.iterator();
                    while (maskIterator.hasNext()) {
                        b6.h_2 maskPath = maskIterator.next();
                        boolean covered = false;
                        for (Object field : (Set) accumulator.i) {
                            if (maskPath.p((b6.h_2) field)) {
                                covered = true;
                                break;
                            }
                        }
                        if (!covered) {
                            for (Object transform : (ArrayList) accumulator.j) {
                                if (maskPath.p(((c6.d_2) transform).a)) {
                                    covered = true;
                                    break;
                                }
                            }
                        }
                        // The first uncovered mask path aborts the save before anything is sent.
                        // The exception leaves d() and is not passed to liveData.
                        if (!covered) {
                            String message = b.i_2.a("Field '").append(maskPath.h())
                                    .append("' is specified in your field mask but not in your input data.").toString();
                            throw new IllegalArgumentException(message);
                        }
                    }
                    // Keeps only the transforms whose path matches some mask path under p(). The
                    // break adds each transform at most once, even when several mask paths match.
                    ArrayList transforms = new ArrayList<>();
                    for (c6.d_2 transform : (ArrayList<c6.d_2>) accumulator.j) {
                        b6.h_2 transformPath = transform.a;
                        Iterator<b6.h_2> maskPaths = fieldMask.a.iterator();
                        while (maskPaths.hasNext()) {
                            if (maskPaths.next().p(transformPath)) {
                                transforms.add(transform);
                                break;
                            }
                        }
                    }
                    List maskedTransforms = Collections.unmodifiableList(transforms);
                    mutation = new e0_2(value, fieldMask, maskedTransforms, 0);
                } else {
                    // With no explicit mask, the mask is every field path the parse recorded in
                    // accumulator.i.
                    c6.c_2 dataMask = new c6.c_2((Set) accumulator.i);
                    List transforms = Collections.unmodifiableList((ArrayList) accumulator.j);
                    mutation = new e0_2(value, dataMask, transforms, 0);
                }
            } else {
                s_2 reader = document.b.f;
                m.d_2 accumulator = new m.d_2(f0_2.Set);
                b6.k_2 value = reader.a(data, accumulator.C());
                List transforms = Collections.unmodifiableList((ArrayList) accumulator.j);
                mutation = new e0_2(value, null, transforms, 0);
            }
            // Both listeners report through this.liveData, which they reach via the saver
            // reference.
            document.b.h.c(Collections.singletonList(mutation.a(document.a, c6.j_2.c))).g(f6.g_2.a, n_2.b)
                    .f(new SaveUserSuccessListener<>(this)).d(new SaveUserFailureListener(this));
        } else {
            // If toString returns null, "error" is passed instead, so this path never passes null.
            Log.d("SMARTLOGIN", "UID NULL");
            String description = authResult.toString();
            this.liveData.g(description == null ? "error" : description);
        }
    }

    public UserDataSaver(Map userData, q_2 liveData) {
        this.userData = userData;
        this.liveData = liveData;
    }
}
