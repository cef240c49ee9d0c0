/*
 * Records the details of a touch gesture on a view and, when the view is clicked, hands them to a
 * subclass through the abstract oSB(View, ...) method. ACTION_DOWN stores the start position, time
 * and device data and sets DaL to true. Later moves and the final ACTION_UP update the latest raw
 * position, and they clear DaL once the pointer is kW pixels or more from the start. Every event
 * also stores an oSB record in gox, keyed by its masked action. onClick passes the stored values
 * on only when eJb.oSB() returns true.
 */
package com.bytedance.sdk.openadsdk.core.uOT;

import android.graphics.Point;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.Uv;
import com.bytedance.sdk.openadsdk.core.settings.eJb;

public abstract class qLg implements View.OnClickListener, View.OnTouchListener {
    /**
     * Movement threshold in pixels for both the click test and the move classification; it starts
     * at 8, and the static block sets it to Uv.uOT() when Uv.oSB() is not null.
     */
    protected static int kW = 8;
    /**
     * These fields are static, so the last move position, the summed move distances and the down
     * time are shared by every instance of every subclass, not kept per view.
     */
    private static float oSB = 0;
    private static float uOT_3 = 0;
    private static float qLg_3 = 0;
    private static float iaT_3 = 0;
    private static long YDp_3 = 0;

    static {
        kW = Uv.oSB() != null ? Uv.uOT() : 8;
    }

    /**
     * Raw screen coordinates of the last down (dMb, gn) and of the latest move or up (Qf_2, CYl);
     * each is -1 until its event first arrives.
     */
    protected float dMb = -1.0F;
    protected float gn = -1.0F;
    protected float Qf_2 = -1.0F;
    protected float CYl = -1.0F;
    protected long NP = -1;
    protected long tJ = -1;
    protected int Ka = -1;
    protected int oK = -1024;
    protected int fVR = -1;
    /**
     * Stays true while the pointer remains within kW pixels of the down point on both axes; it is
     * passed to oSB as the clickable flag.
     */
    protected boolean DaL = true;
    /**
     * Holds only the latest record per masked action, so a second ACTION_MOVE replaces the first.
     */
    public SparseArray<oSB> gox = new SparseArray<>();
    private int Bl_3 = 0;
    private int PVX_3 = 0;
    protected View tsg_2;

    public void onClick(View view) {
        if (!eJb.oSB()) {
            return;
        }

        oSB(view, dMb, gn, Qf_2, CYl, gox, DaL);
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        oK = motionEvent.getDeviceId();
        Ka = motionEvent.getToolType(0);
        fVR = motionEvent.getSource();

        int action = -1;
        int actionType = motionEvent.getActionMasked();
        switch (actionType) {
            case MotionEvent.ACTION_MOVE:
                float sx = motionEvent.getX();
                float sy = motionEvent.getY();
                // Distances add up across moves: with kW = 8, x steps of 3 and then 6 pixels give
                // 9 > 8, which yields action 1 if more than 200 ms have passed since the down and
                // action 2 otherwise.
                qLg_3 += Math.abs(sx - oSB);
                iaT_3 += Math.abs(sy - uOT_3);
                oSB = motionEvent.getX();
                uOT_3 = motionEvent.getY();
                if (System.currentTimeMillis() - YDp_3 > 200 && (qLg_3 > kW || iaT_3 > kW)) {
                    action = 1;
                } else {
                    action = 2;
                }
                Qf_2 = motionEvent.getRawX();
                CYl = motionEvent.getRawY();
                // Each axis is checked on its own: with Bl_3 = 100, a raw x of 107.5 keeps DaL
                // true, while 108 clears it until the next down.
                if (Math.abs(Qf_2 - Bl_3) >= kW || Math.abs(CYl - PVX_3) >= kW) {
                    DaL = false;
                }

                break;
            case MotionEvent.ACTION_UP:
                action = 3;
                Qf_2 = motionEvent.getRawX();
                CYl = motionEvent.getRawY();
                tJ = System.currentTimeMillis();
                if (Math.abs(Qf_2 - Bl_3) >= kW || Math.abs(CYl - PVX_3) >= kW) {
                    DaL = false;
                }

                Point ev = new Point((int) Qf_2, (int) CYl);
                // When the touched view does not pass uOT.qLg, the parent's subtree is searched
                // for a view that does pass and that contains the up point.
                if(view != null && !uOT.qLg(view)) {
                    View scrollView = (View) view.getParent();
                    if(oSB(scrollView, ev)) {
                        // 返回 true，performClick 就不会触发
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                action = 0;
                Bl_3 = (int) motionEvent.getRawX();
                PVX_3 = (int) motionEvent.getRawY();
                dMb = motionEvent.getRawX();
                gn = motionEvent.getRawY();
                NP = System.currentTimeMillis();
                Ka = motionEvent.getToolType(0);
                oK = motionEvent.getDeviceId();
                fVR = motionEvent.getSource();
                YDp_3 = System.currentTimeMillis();
                DaL = true;
                tsg_2 = view;
                com.bytedance.sdk.openadsdk.core.hG.qLg.oSB(motionEvent);
                break;
            case MotionEvent.ACTION_CANCEL:
                action = 4;
                break;
        }

        // Actions other than the four above, such as a second pointer going down, are still
        // stored, with action -1.
        gox.put(motionEvent.getActionMasked(), new oSB(action, motionEvent.getSize(), motionEvent.getPressure(), System.currentTimeMillis()));

        // Returning false lets the view go on with its own handling, so onClick still follows an
        // up.
        return false;
    }

    /**
     * Walks the children depth-first, and the first child that passes uOT.qLg decides the result.
     * That result is true only if the parent is shown and the point lies within the child's screen
     * rectangle, edges included. Later siblings are then not checked, and a view that is not a
     * ViewGroup gives false.
     */
    private boolean oSB(View parent, Point point){
        if(parent instanceof ViewGroup) {
            ViewGroup parentViewGroup = (ViewGroup) parent;
            for (int i = 0; i < parentViewGroup.getChildCount(); i++) {
                View child = parentViewGroup.getChildAt(i);
                if(uOT.qLg(child)) {
                    int[] location = new int[2];
                    child.getLocationOnScreen(location);
                    if (parent.isShown()) {
                        if (point.x >= location[0] && point.x <= location[0] + child.getWidth()
                                && point.y >= location[1] && point.y <= location[1] + child.getHeight()){
                            return true;
                        } else {
                            return false;
                        }
                    }
                    return false;
                } else {
                    if(oSB(child, point)) {
                        return true;
                    } else {
                        continue;
                    }
                }
            }
        }
        return false;
    }

    public boolean PVX() {
        return DaL;
    }

    protected abstract void oSB(View view, float downRawX, float downRawY, float rawX,
                                float rawY, SparseArray<oSB> actionRecords,
                                boolean clickable);

    /**
     * Snapshot of one event: action code (0 down, 1 or 2 move, 3 up, 4 cancel, -1 other), contact
     * size, pressure and wall-clock time in milliseconds.
     */
    public static class oSB {
        public oSB(int action, double size, double pressure, long timestamp) {
            this.oSB = action;
            this.uOT = size;
            this.qLg = pressure;
            this.iaT = timestamp;
        }

        public int oSB = -1;
        public double uOT = -1;
        public double qLg = -1;
        public long iaT = -1;
    }

}
