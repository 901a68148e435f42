#!/usr/bin/env python3
"""Lists layouts in src/main/res/layout whose views have no order, the faults that leave a view 0 px,
covered or off the screen: a LinearLayout with several children and no orientation; a match_parent child
ahead of others in a LinearLayout; three or more children with no place in a frame, relative or constraint layout.
Usage: python3 tools/checklayouts.py [layout names...]"""
import os, sys, xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
APP = '{http://schemas.android.com/apk/res-auto}'
RES = os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))), 'src/main/res/layout')
REL = ('layout_below', 'layout_above', 'layout_toRightOf', 'layout_toLeftOf', 'layout_toEndOf', 'layout_toStartOf',
       'layout_alignParentTop', 'layout_alignParentBottom', 'layout_alignParentLeft', 'layout_alignParentRight',
       'layout_alignParentStart', 'layout_alignParentEnd', 'layout_centerInParent', 'layout_centerVertical',
       'layout_centerHorizontal', 'layout_alignTop', 'layout_alignBottom', 'layout_alignLeft', 'layout_alignRight',
       'layout_alignBaseline', 'layout_alignStart', 'layout_alignEnd')


def kind(tag):
    t = tag.split('.')[-1]
    if t == 'LinearLayout' or t == 'RadioGroup':
        return 'linear'
    if t in ('FrameLayout', 'CoordinatorLayout'):
        return 'frame'
    if t == 'RelativeLayout':
        return 'relative'
    if t == 'ConstraintLayout':
        return 'constraint'
    return None


def placed(child, k):
    if child.get(A + 'visibility') == 'gone':
        return True
    if k == 'frame':
        return child.get(A + 'layout_gravity') is not None
    if k == 'relative':
        return any(child.get(A + r) is not None for r in REL)
    return any(n.startswith(APP + 'layout_constraint') for n in child.attrib)


def check(path):
    faults = []
    root = ET.parse(path).getroot()

    def walk(node, where):
        k = kind(node.tag)
        kids = [c for c in node if c.tag not in ('include', 'merge', 'requestFocus')]
        name = where + '/' + node.tag.split('.')[-1] + (('#' + node.get(A + 'id', '').split('/')[-1]) if node.get(A + 'id') else '')
        if k == 'linear' and len(kids) > 1:
            o = node.get(A + 'orientation')
            if o is None and node.tag.split('.')[-1] == 'LinearLayout':
                faults.append(name + ': LinearLayout with %d children and no orientation' % len(kids))
            size = A + ('layout_height' if o == 'vertical' or node.tag.endswith('RadioGroup') and o is None else 'layout_width')
            shown = [c for c in kids if c.get(A + 'visibility') != 'gone']
            for i, c in enumerate(shown[:-1]):
                if c.get(size) in ('match_parent', 'fill_parent') and c.get(A + 'layout_weight') is None:
                    faults.append(name + ': match_parent child %d ahead of %d others' % (i, len(shown) - i - 1))
                    break
        elif k in ('frame', 'relative', 'constraint'):
            loose = [c for c in kids if not placed(c, k)]
            if len(loose) >= 3:
                faults.append(name + ': %d children with no place in a %s layout' % (len(loose), k))
        for c in node:
            walk(c, name)

    walk(root, '')
    return faults


if __name__ == '__main__':
    names = sys.argv[1:] or sorted(f[:-4] for f in os.listdir(RES) if f.endswith('.xml'))
    count = 0
    for n in names:
        for f in check(os.path.join(RES, n + '.xml')):
            print(n + ': ' + f)
            count += 1
    print('%d faults' % count, file=sys.stderr)
