package com.kakao.talk.video.deco;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 트리를 구성하는 노드
 * 각 노드는 로컬 좌표를 갖는다.
 *
 */
public abstract class Node {
    protected int width = 0;
    protected int height = 0;
    protected int posX = INITIALIZED_POSITION;
    protected int posY = INITIALIZED_POSITION;
    protected int viewportWidth;
    protected int viewportHeight;


    /**
     * Copy-on-write lists let children be added or removed while draw loops iterate over a
     * snapshot.
     */
    private CopyOnWriteArrayList<Node> children = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<Node> detachedChildren = new CopyOnWriteArrayList<>();
    private Node parent;
    private boolean isAttached = false;
    private boolean isDirty = true;

    /**
     * MAX_VALUE marks "position never set"; Sprite centers such nodes on attach.
     */
    protected static final int INITIALIZED_POSITION = Integer.MAX_VALUE;

    /**
     * 자식을 추가한다
     * @param node
     */
    public void addChild(Node node) {
        children.add(node);
        // The node is not attached here; the parent's next onPreDraw attaches it if the parent is
        // attached.
        node.parent = this;
    }

    /**
     * 인덱스로 자식을 지운다
     * @param index
     */
    public void removeChild(int index) {
        // An index at or past the size is ignored; a negative index reaches remove and throws.
        if(children.size() > index) {
            Node detachedNode = children.remove(index);
            detachedNode.parent = null;
            // Removed nodes are queued, and onDetached (which frees GL objects in Sprite) runs
            // later from onPreDraw.
            synchronized (detachedChildren) {
                detachedChildren.add(detachedNode);
            }
        }
    }

    /**
     * 자식을 인덱스에 추가한다.
     * @param index
     * @param node
     */
    public void addChild(int index, Node node) {
        // Children draw in list order, so a lower index is drawn first and lies underneath.
        children.add(index, node);
        node.parent = this;
    }

    /**
     * child 를 제거한다.
     * @param node
     */
    public void removeChild(Node node) {
        // Removing a node that is not a child does nothing.
        if(children.remove(node)) { // if exists..
            node.parent = null;
            synchronized (detachedChildren) {
                detachedChildren.add(node);
            }
        }
    }


    private void callChildrenOnAttached() {
        for (Node child : children) {
            // Already attached children are skipped, so onAttached is not repeated every frame.
            if (!child.isAttached()) {
                child.onAttached(viewportWidth, viewportHeight);
            }
        }
    }

    private void callChildrenOnDetached() {
        synchronized (detachedChildren) {
            for (Node detachedChild : detachedChildren) {
                // A node removed before it was ever attached gets no onDetached; the queue is
                // always emptied.
                if (detachedChild.isAttached()) {
                    detachedChild.onDetached();
                }
            }
            detachedChildren.clear();
        }
    }

    public int getHeight() {
        return height;
    }

    /**
     * 부모노드를 반환
     * @return
     */
    public Node getParent() {
        return parent;
    }

    /**
     * 로컬 좌표 xpos 반환
     * @return
     */
    public int getPosX() {
        return posX;
    }

    /**
     * 로컬 좌표 ypos 반환
     * @return
     */
    public int getPosY() {
        return posY;
    }

    /**
     * 노드의 넓이를 반환
     * @return
     */
    public int getWidth() {
        return width;
    }

    public boolean isAttached() {
        return isAttached;
    }

    public boolean isDirty() {
        return isDirty;
    }

    /**
     * 좌표계 재설정이 필요할 경우 구현이 필요
     */
    protected abstract void onRebuild();

    /**
     * 노드가 화면에 추가되어진 시점에 불리는 콜백
     * @param viewPortWidth 뷰포트 넓이
     * @param viewPortHeight 뷰포트 높이
     */
    public void onAttached(int viewPortWidth, int viewPortHeight) {
        // This attaches the whole subtree, whether or not a child was already attached.
        isAttached = true;
        this.viewportWidth = viewPortWidth;
        this.viewportHeight = viewPortHeight;
        for (Node child : children) {
            child.onAttached(viewPortWidth, viewPortHeight);
        }
    }

    /**
     * 노드가 화면에 detach 시점에 불리는 콜백
     */
    public void onDetached() {
        isAttached = false;
        for (Node child : children) {
            child.onDetached();
        }
    }

    /**
     * 매 프레임 마다 호출되어 자식 노드를 그리는 콜백.
     * @param timestampUS
     */
    public void onDraw(long timestampUS) {
        // A detached node draws nothing, not even its children.
        if (isAttached) {
            for (Node child : children) {
                child.onDraw(timestampUS);
            }
        }
    }

    /**
     * draw call 이전 매 프레임 마다 불리는 콜백
     * @param timestampUS
     */
    public void onPreDraw(long timestampUS) {
        if (isAttached) {
            // isDirty starts true, so the first onPreDraw always builds; setPosition/setSize
            // request another rebuild.
            if (isDirty) {
                onRebuild();
                isDirty = false;
            }

            // Detach runs before attach, so a node removed and re-added in the same frame ends up
            // attached.
            callChildrenOnDetached();
            callChildrenOnAttached();

            for (Node child : children) {
                child.onPreDraw(timestampUS);
            }
        }
    }

    public void setPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
        isDirty = true;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        isDirty = true;
    }
}
