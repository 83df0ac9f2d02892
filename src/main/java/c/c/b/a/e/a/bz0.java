package c.c.b.a.e.a;

import android.content.Context;

import java.util.ArrayList;

public final class bz0 extends ml2 {
    public cl2 f;
    public final af1 d = new af1();
    public final ce0 e = new ce0();
    public final js c_4;
    public final Context b;

    public bz0(js component, Context context, String id) {
        this.c_4 = component;
        this.d.d = id;
        b = context;
    }

    @Override
    public final void a(p2 value) {
        d.i_2 = value;
    }

    @Override
    public final hl2 b1() {
        ae0 listeners = e.a();
        af1 config = this.d;
        // codes of the listener kinds that were set
        ArrayList<String> codes = new ArrayList<>();
        if (listeners.c != null) {
            codes.add(Integer.toString(6));
        }
        if (listeners.a != null) {
            codes.add(Integer.toString(1));
        }
        if (listeners.b != null) {
            codes.add(Integer.toString(2));
        }
        // Code 3 stands for the custom listeners as a group and is added only when at least one
        // name was registered; codes follow this check order, e.g. 6, 1, 3.
        if (listeners.f.d > 0) {
            codes.add(Integer.toString(3));
        }
        if (listeners.e != null) {
            codes.add(Integer.toString(7));
        }
        config.g = codes;
        af1 namesTarget = this.d;
        // names under which the custom listeners were registered
        ArrayList<String> names = new ArrayList<>(listeners.f.d);
        int i = 0;
        // An empty map leaves names empty rather than null.
        while (true) {
            b.f.h map = listeners.f;
            if (i >= map.d) {
                break;
            }
            names.add((String) map.c(i));
            i++;
        }
        namesTarget.h = names;
        af1 sizeTarget = this.d;
        // A size given with the m4 listener is kept; the ck2.a() default applies only when none
        // was set.
        if (sizeTarget.b_4 == null) {
            sizeTarget.b_4 = ck2.a();
        }
        // this.f is still null unless a(cl2) was called first.
        return new az0(b, c_4, this.d, listeners, this.f);
    }

    @Override
    public final void a(y3 listener) {
        e.b = listener;
    }

    @Override
    public final void a(z3 listener) {
        e.a = listener;
    }

    @Override
    public final void a(m4 listener, ck2 size) {
        e.d = listener;
        this.d.b_4 = size;
    }

    @Override
    public final void a(n4 listener) {
        e.c = listener;
    }

    @Override
    public final void a(z7 value) {
        af1 config = this.d;
        config.n_2 = value;
        // Setting this value also overwrites any earlier config.e.
        config.e = new j(false, true, false);
    }

    @Override
    public final void a(f8 listener) {
        this.e.e = listener;
    }

    @Override
    public final void a(String name, f4 listener, e4 clickListener) {
        ce0 holder = this.e;
        // Both maps share the name, so a repeated name replaces the earlier listener pair.
        holder.f.put(name, listener);
        holder.g.put(name, clickListener);
    }

    @Override
    public final void a(cm2 value) {
        d.c = value;
    }

    @Override
    public final void a(c.c.b.a.a.t.i options) {
        d.a(options);
    }

    @Override
    public final void a(cl2 listener) {
        this.f = listener;
    }
}
