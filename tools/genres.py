#!/usr/bin/env python3
"""Generates src/main/res from the R references in src/main/java (+stubs).
Layouts hold just the views the code looks up, with the types it casts them to.
Existing hand-written files listed in KEEP (first line contains 'hand-written') are left alone."""
import os, re, sys, zlib, struct, hashlib, collections

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = [ROOT + '/src/main/java', ROOT + '/stubs/src/main/java']
RES = ROOT + '/src/main/res'

def strip_comments(s):
    s = re.sub(r'/\*.*?\*/', lambda m: ' ' * len(m.group(0)), s, flags=re.S)
    s = re.sub(r'//[^\n]*', lambda m: ' ' * len(m.group(0)), s)
    return s

files = {}
for base in SRC:
    for dp, dn, fn in os.walk(base):
        for f in fn:
            if f.endswith('.java') or f.endswith('.kt'):
                p = os.path.join(dp, f)
                files[p] = strip_comments(open(p, encoding='utf-8', errors='replace').read())

def area(path):
    m = re.search(r'oasismedical/(login|myzhanghao|wxapi|steputils)/', path)
    if m or '/ralvevan/' in path or '/lannorio/' in path or '/com/sdk/' in path: return 'account'
    if '/myfuwu' in path: return 'fuwu'
    if '/myhonghua/' in path or '/oasismedical/pay/' in path: return 'honghua'
    if re.search(r'/(myshequ|qiyeshequ|myhuizhen|map)/', path): return 'shequ'
    if re.search(r'/(im|tencentIM|tengxuncallvideo|video)/', path) or '/pridatec/im/' in path or '/com/tencent/' in path: return 'im'
    return 'core'

# ---------- class info ----------
pkg_of = {}; cls_file = {}; extends = {}
for p, s in files.items():
    m = re.search(r'^\s*package\s+([\w.]+)', s, re.M)
    pkg = m.group(1) if m else ''
    pkg_of[p] = pkg
    for m in re.finditer(r'\bclass\s+(\w+)(?:<[^{]*?>)?\s+extends\s+([\w.]+)', s):
        extends.setdefault(m.group(1), m.group(2).split('.')[-1])
    name = os.path.basename(p).split('.')[0]
    cls_file.setdefault(name, p)

def imports(s):
    d = {}
    for m in re.finditer(r'^\s*import\s+([\w.]+)\.(\w+)\s*;', s, re.M):
        d[m.group(2)] = m.group(1) + '.' + m.group(2)
    return d

ANDROID_WIDGETS = set('''View ViewGroup TextView EditText Button ImageView ImageButton ListView GridView LinearLayout RelativeLayout
FrameLayout ScrollView HorizontalScrollView CheckBox RadioButton RadioGroup ProgressBar SeekBar RatingBar Spinner WebView
Switch ToggleButton CheckedTextView ExpandableListView AutoCompleteTextView TableLayout TableRow VideoView SurfaceView
TextureView ViewFlipper ViewSwitcher ImageSwitcher TextSwitcher Chronometer DatePicker TimePicker NumberPicker CalendarView
ViewAnimator AbsoluteLayout GridLayout Toolbar SearchView TabHost TabWidget MultiAutoCompleteTextView QuickContactBadge
AdapterViewFlipper StackView Gallery ZoomButton CompoundButton AbsListView AdapterView'''.split())
NON_GROUP = set('''View TextView EditText Button ImageView ImageButton CheckBox RadioButton ProgressBar SeekBar RatingBar WebView
Switch ToggleButton CheckedTextView AutoCompleteTextView VideoView SurfaceView TextureView Chronometer CompoundButton'''.split())
SUB = {('TextView', 'EditText'), ('TextView', 'Button'), ('TextView', 'CheckBox'), ('TextView', 'RadioButton'),
       ('TextView', 'CheckedTextView'), ('Button', 'CheckBox'), ('Button', 'RadioButton'), ('ImageView', 'ImageButton'),
       ('TextView', 'AutoCompleteTextView'), ('EditText', 'AutoCompleteTextView'), ('CompoundButton', 'CheckBox'),
       ('CompoundButton', 'RadioButton'), ('CompoundButton', 'Switch'), ('TextView', 'Switch'), ('Button', 'Switch'),
       ('ViewGroup', 'LinearLayout'), ('ViewGroup', 'RelativeLayout'), ('ViewGroup', 'FrameLayout'),
       ('LinearLayout', 'RadioGroup'), ('ViewGroup', 'RadioGroup'), ('FrameLayout', 'ScrollView'), ('ViewGroup', 'ScrollView'),
       ('AbsListView', 'ListView'), ('AbsListView', 'GridView'), ('AdapterView', 'ListView'), ('AdapterView', 'GridView'),
       ('ListView', 'ExpandableListView'), ('ProgressBar', 'SeekBar'), ('ProgressBar', 'RatingBar')}

def resolve_type(t, s, path):
    t = t.strip()
    t = re.sub(r'<.*', '', t)
    if '.' in t and t[0].islower():
        return t
    simple = t.split('.')[-1]
    if simple in ANDROID_WIDGETS:
        return simple
    imp = imports(s)
    if t.split('.')[0] in imp:
        return imp[t.split('.')[0]] + t[len(t.split('.')[0]):]
    p = cls_file.get(simple)
    if p:
        return pkg_of[p] + '.' + simple
    return None

def is_view_type(fq):
    if fq is None: return False
    if fq in ANDROID_WIDGETS: return True
    if fq.startswith('androidx.'): return True
    simple = fq.split('.')[-1]
    seen = 0
    while simple in extends and seen < 12:
        simple = extends[simple]; seen += 1
        if simple in ANDROID_WIDGETS or simple in ('RecyclerView', 'ViewPager', 'SwipeRefreshLayout', 'ConstraintLayout', 'CardView', 'NestedScrollView', 'AppCompatImageView', 'AppCompatTextView', 'Dialog'):
            return simple != 'Dialog'
    p = cls_file.get(fq.split('.')[-1])
    if p and '/stubs/' in p:
        s = files[p]
        return bool(re.search(r'extends\s+(\w+)', s)) and re.search(r'extends\s+(\w+)', s).group(1) in ANDROID_WIDGETS | {'RecyclerView', 'ViewPager'}
    return False

NAME_HINTS = [('tv', 'TextView'), ('txt', 'TextView'), ('text', 'TextView'), ('btn', 'Button'), ('bt', 'Button'), ('button', 'Button'),
              ('iv', 'ImageView'), ('img', 'ImageView'), ('image', 'ImageView'), ('ll', 'LinearLayout'), ('rl', 'RelativeLayout'),
              ('et', 'EditText'), ('edt', 'EditText'), ('edit', 'EditText'), ('lv', 'ListView'), ('listview', 'ListView'), ('cb', 'CheckBox'),
              ('rb', 'RadioButton'), ('rg', 'RadioGroup'), ('gv', 'GridView'), ('wv', 'WebView'), ('webview', 'WebView'), ('fl', 'FrameLayout')]
def hint(i):
    head = re.split(r'_|(?<=[a-z])(?=[A-Z0-9])', i)[0].lower()
    for k, v in NAME_HINTS:
        if head == k: return v
    return None
def pick(types, i=''):
    ts = [t for t in types if t and is_view_type(t)]
    if not ts and hint(i): return hint(i)
    if not ts: return 'View'
    nonview = [t for t in ts if t not in ('View',)]
    if not nonview: return 'View'
    custom = [t for t in nonview if '.' in t]
    if custom:
        return collections.Counter(custom).most_common(1)[0][0]
    best = nonview[0]
    for t in nonview[1:]:
        if (best, t) in SUB: best = t
    return best

# ---------- references ----------
RREF = re.compile(r'(?<!android\.)\bR\.(layout|id|string|drawable|mipmap|color|dimen|style|array|anim|raw|xml|attr|styleable|menu|integer|bool|plurals|font|animator|interpolator)\.(\w+)')
refs = collections.defaultdict(lambda: collections.defaultdict(set))  # kind -> name -> set(area)
for p, s in files.items():
    for m in RREF.finditer(s):
        refs[m.group(1)][m.group(2)].add(area(p))

# ---------- layouts ----------
layout_ids = collections.defaultdict(dict)   # layout -> id -> [types]
layout_root = {}
layout_area = {}
orphans = collections.defaultdict(dict)      # file -> id -> [types]
nested = collections.defaultdict(set)       # id -> ids looked up inside the view of that id
primary = {}
src = collections.defaultdict(set)           # (layout, id) -> files that look the view up

def id_type(s, pos, idname, path):
    # look back on the same statement for a cast / declaration
    start = max(s.rfind(';', 0, pos), s.rfind('{', 0, pos), s.rfind('}', 0, pos)) + 1
    stmt = s[start:pos]
    m = re.search(r'\(\s*([\w.]+(?:<[^()]*>)?)\s*\)\s*[\w.()\s]*$', stmt)
    if m and m.group(1) not in ('R',) and re.search(r'findViewById\s*\($|getView\s*\($|findRequiredView\w*\([^)]*$|\.findViewById\s*\($|ViewHolder\.get\s*\(\s*\w+\s*,\s*$', stmt):
        return resolve_type(m.group(1), s, path)
    if re.search(r'\.set(?:Text|TextColor)\s*\(\s*$', stmt): return 'TextView'
    if re.search(r'\.setImage\w*\s*\(\s*$', stmt): return 'ImageView'
    end = s.find(';', pos)
    tail = s[pos:end if end > 0 else pos + 200]
    m = re.search(r',\s*([\w.]+)\.class\s*\)', tail)
    if m and 'findRequiredViewAsType' in stmt: return resolve_type(m.group(1), s, path)
    m = re.search(r'^\s*([\w.]+(?:<[^=]*>)?)\s+(\w+)\s*=\s*[\w.()\s]*(?:findViewById|getView|ViewHolder\.get)\s*\((?:\s*\w+\s*,)?\s*$', stmt)
    if m and m.group(1) not in ('return',): return resolve_type(m.group(1), s, path)
    m = re.search(r'(\w+)\s*=\s*[\w.()\s]*(?:findViewById|getView)\s*\($', stmt)
    if m:
        var = m.group(1)
        d = re.search(r'([\w.]+(?:<[^;=()]*>)?)\s+' + var + r'\s*[;=,]', s)
        if d and d.group(1) not in ('return', 'new', 'this', 'else'):
            return resolve_type(d.group(1), s, path)
    # annotations: @ViewInject(R.id.x) [modifiers] Type name;
    m = re.match(r'\s*\)\s*(?:(?:private|public|protected|static|final)\s+)*([\w.]+(?:<[^;]*>)?)\s+\w+\s*;', s[pos + len('R.id.') + len(idname):pos + len('R.id.') + len(idname) + 200])
    if m and re.search(r'@(ViewInject|BindView|InjectView)\s*\(\s*$', stmt):
        return resolve_type(m.group(1), s, path)
    return None

def supers(c):
    out = []
    while c in extends and len(out) < 12:
        c = extends[c]; out.append(c)
    return out

def primary_of(c):
    m = re.search(r'setContentView\s*\(\s*R\.layout\.(\w+)', files[cls_file[c]])
    return m.group(1) if m else None

def methods_spans(s):
    spans = []
    for m in re.finditer(r'\)\s*(?:throws [\w., ]+)?\{', s):
        # crude: a method body start; find matching brace
        i = m.end(); depth = 1
        while i < len(s) and depth:
            c = s[i]
            if c == '{': depth += 1
            elif c == '}': depth -= 1
            i += 1
        spans.append((m.end(), i))
    return spans

for p, s in files.items():
    lay = [(m.start(), m.group(1)) for m in re.finditer(r'(?<!android\.)\bR\.layout\.(\w+)', s)]
    ids = [(m.start(), m.group(1)) for m in re.finditer(r'(?<!android\.)\bR\.id\.(\w+)', s)]
    for pos, l in lay:
        layout_area.setdefault(l, area(p))
        layout_ids.setdefault(l, {})
        st = max(s.rfind(';', 0, pos), s.rfind('{', 0, pos), s.rfind('}', 0, pos)) + 1
        m = re.search(r'\(\s*([\w.]+)\s*\)\s*[\w.()\s,]*inflate\s*\([\w.\s,]*$', s[st:pos])
        if m:
            t = resolve_type(m.group(1), s, p)
            if t and is_view_type(t): layout_root.setdefault(l, t)
    if not ids: continue
    prim = None
    m = re.search(r'setContentView\s*\(\s*R\.layout\.(\w+)', s) or re.search(r'onCreateView[\s\S]*?R\.layout\.(\w+)', s)
    if m: prim = m.group(1)
    elif lay: prim = lay[0][1]
    primary[p] = prim
    spans = methods_spans(s)
    for pos, i in ids:
        t = id_type(s, pos, i, p)
        target = None
        st = max(s.rfind(';', 0, pos), s.rfind('{', 0, pos), s.rfind('}', 0, pos)) + 1
        rv = re.search(r'\b(\w+)\s*\.\s*findViewById\s*\(\s*$', s[st:pos])
        if rv and rv.group(1) not in ('getActivity', 'this', 'getWindow', 'activity', 'mActivity', 'getView', 'context', 'mContext'):
            assigns = [(m.start(), m.group(1)) for m in re.finditer(r'\b' + rv.group(1) + r'\s*=\s*[^;]*?\bR\.layout\.(\w+)', s)]
            if assigns:
                before = [l for ap, l in assigns if ap < pos]
                target = before[-1] if before else assigns[0][1]
            else:
                # a view of the screen looked up first (head = findViewById(R.id.head)): this one sits inside it
                holder = re.search(r'\b' + rv.group(1) + r'\s*=\s*(?:\(\s*\w+\s*\)\s*)?(?:\w+\s*\.\s*)?findViewById\s*\(\s*R\.id\.(\w+)\s*\)', s)
                if holder and holder.group(1) != i:
                    nested[holder.group(1)].add(i)
                # a view of a dialog class of the app (dialog = new DialogWriteOrder(...)): that class's own view
                own = ([None] + list(re.finditer(r'\b([A-Z]\w*)\s+' + rv.group(1) + r'\s*[;=,)]', s[:pos])))[-1]
                if own and own.group(1) in cls_file and cls_file[own.group(1)] != p and not holder:
                    if primary_of(own.group(1)): target = primary_of(own.group(1))
                    elif 'Dialog' in supers(own.group(1)): continue
        inner = [sp for sp in spans if sp[0] <= pos < sp[1]]
        if inner and target is None:
            sp = min(inner, key=lambda x: x[1] - x[0])
            body = s[sp[0]:sp[1]]
            if re.search(r'inflate\s*\(\s*\w+\s*,\s*[a-z]\w*\s*,', body) and not re.search(r'R\.layout\.', body):
                mname = re.search(r'(\w+)\s*\([^(){};]*\)\s*(?:throws [\w., ]+)?\{$', s[max(0, sp[0] - 400):sp[0]])
                if mname:
                    passed = re.findall(r'\b' + mname.group(1) + r'\s*\([^;]*?R\.layout\.(\w+)', s)
                    if passed:
                        for l in passed[1:]:
                            layout_ids[l].setdefault(i, []).append(t)
                            src[(l, i)].add(p)
                        target = passed[0]
        if inner and target is None:
            sp = min(inner, key=lambda x: x[1] - x[0])
            before = [l for lp, l in lay if sp[0] <= lp < pos]
            inm = [l for lp, l in lay if sp[0] <= lp < sp[1]]
            if before: target = before[-1]
            elif inm and not prim: target = inm[0]
        if target is None: target = prim
        if target is None:
            orphans[p].setdefault(i, []).append(t)
        else:
            layout_ids[target].setdefault(i, []).append(t)
            src[(target, i)].add(p)

# orphans: subclasses' primary layouts, else layouts of files naming this class
name_of = {p: os.path.basename(p).split('.')[0] for p in files}
subs = collections.defaultdict(list)
for c, sup in extends.items(): subs[sup].append(c)
def all_subs(c, acc):
    for x in subs.get(c, []):
        if x not in acc: acc.add(x); all_subs(x, acc)
    return acc
for p, d in orphans.items():
    cname = name_of[p]
    if not re.search(r'findViewById|getView\s*\(|ViewHolder\.get|findRequiredView|@(?:BindView|ViewInject|InjectView)', files[p]):
        # a class that looks no view up: one that makes its views itself (setId) has none of a layout, nor has
        # one whose ids are only the cases of a click listener that it hands to the maker of a dialog
        if 'setId(' in files[p]: continue
        d = {i: ts for i, ts in d.items() if re.search(r'(?<!case )R\.id\.' + i + r'\b', files[p])}
    targets = set()
    for sc in all_subs(cname, set()):
        sp = cls_file.get(sc)
        if sp and primary.get(sp): targets.add(primary[sp])
    if not targets:
        for q, s in files.items():
            if q == p or not re.search(r'\b' + cname + r'\b', s): continue
            for m in re.finditer(r'\bnew\s+' + cname + r'\b|\b' + cname + r'\s*\.', s):
                own = re.match(r'\s*(?:<[^>]*>)?\s*\(([^;]*?)\)\s*;', s[m.end():])
                own = re.search(r'R\.layout\.(\w+)', own.group(1)) if own else None
                if own: targets.add(own.group(1)); break
                lays = [(mm.start(), mm.group(1)) for mm in re.finditer(r'\bR\.layout\.(\w+)', s[:m.start()])]
                if lays: targets.add(lays[-1][1]); break
    if not targets and cname == 'BaseFragment':
        pass
    for l in targets:
        for i, ts in d.items():
            layout_ids[l].setdefault(i, []).extend(ts)
            src[(l, i)].add(p)

# what the code does with a view: the methods that it calls on it (through the variable that holds it, its subclasses'
# files too, or straight on the lookup), 'onClick' for a case/@OnClick of its id, 'show' when it makes it VISIBLE and
# 'hide' when it sets its visibility to anything else
def shown(method, args):
    if method != 'setVisibility': return set()
    return {'show'} if re.match(r'\s*(?:View\s*\.\s*)?VISIBLE\s*\)', args) else {'hide'}

uses_cache = {}
def uses_in(p, i):
    if (p, i) in uses_cache: return uses_cache[(p, i)]
    s = files[p]; out = set(); names = set()
    rid = r'\bR\.id\.' + i + r'\b'
    for m in re.finditer(rid, s):
        st = max(s.rfind(';', 0, m.start()), s.rfind('{', 0, m.start()), s.rfind('}', 0, m.start())) + 1
        v = re.match(r'\s*(?:[\w.<>\[\]]+\s+)?(?:[\w.]+\.)?(\w+)\s*=(?!=)', s[st:m.start()])
        if v and re.search(r'findViewById|getView|\.get\s*\(|findRequiredView|inflate', s[st:m.start()]): names.add(v.group(1))
        b = re.match(r'\s*\)\s*(?:(?:private|public|protected|static|final)\s+)*[\w.<>]+\s+(\w+)\s*;', s[m.end():m.end() + 200])
        if b and re.search(r'@(ViewInject|BindView|InjectView)\s*\(\s*$', s[st:m.start()]): names.add(b.group(1))
        c = re.match(r'(?:\s*\))+\s*\.\s*(\w+)\s*\(([^;]*)', s[m.end():m.end() + 300])
        if c: out |= {c.group(1)} | shown(c.group(1), c.group(2))
        c = re.search(r'\.\s*(\w+)\s*\(\s*$', s[st:m.start()])
        if c and c.group(1) not in ('findViewById', 'getView', 'get', 'findRequiredView', 'findRequiredViewAsType'): out.add(c.group(1))
        if re.search(r'\bcase\s*$', s[st:m.start()]) or re.search(r'@OnClick\s*\(\s*\{?[^)]*$', s[max(0, m.start() - 300):m.start()]): out.add('onClick')
    texts = [s] + [files[cls_file[c]] for c in all_subs(name_of[p], set()) if c in cls_file]
    for n in names:
        for t in texts:
            for m in re.finditer(r'(?<![\w$])' + n + r'\s*\.\s*(\w+)\s*\(([^;]*)', t):
                out |= {m.group(1)} | shown(m.group(1), m.group(2))
            if re.search(r'\.into\s*\(\s*(?:\w+\s*\.\s*)*' + n + r'\s*\)|display\w*\s*\([^;]*\b' + n + r'\b', t): out.add('setImage')
    uses_cache[(p, i)] = out
    return out

def uses(l, i):
    """What the code does with the view of a layout; 'hidden' when each file that looks it up only ever makes it VISIBLE."""
    each = [uses_in(p, i) for p in src.get((l, i), ())]
    out = set().union(*each) | ({'hidden'} if each and all('show' in u and 'hide' not in u for u in each) else set())
    # a view named like it that the code fills (tv_right beside ll_right) fills it
    twins = [k for k in layout_ids[l] if k != i and k.split('_', 1)[-1] == i.split('_', 1)[-1] and '_' in k]
    if any(x.startswith(('setText', 'setImage')) for k in twins for p in src.get((l, k), ()) for x in uses_in(p, k)): out.add('twin')
    return out

def xml_esc(t):
    return t.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;').replace("'", "\\'").replace('"', '\\"')

def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    if os.path.exists(path):
        old = open(path, encoding='utf-8').read()
        if 'hand-written' in old.split('\n', 2)[1] if '\n' in old else False:
            return
    open(path, 'w', encoding='utf-8').write(text)

def tag_for(t):
    return t

# the words that the parts of an id spell (pinyin or English), longest run of parts first; '' for the parts that only
# name the kind of view (tv_, ll_, ...). An id none of whose parts spells a word keeps its name.
WORDS = dict(x.split('=') for x in '''tv= txt= text= textview= textvview= btn= bt= button= iv= img= image= iamge= imageview= ll= rl= et= edt= edit= eit= cb=
rb= fl= m= ml= mll= tab= item= layout= linear= linearlayout= container= view= dialog= pop= popwin= win= surface=
radio= fragment= im= checkboc= id= at= be= for= do= in= up= sub= of= a= the= is= body= box= click=
active=活动 activity=活动 ad=广告 add=添加 addclick=添加 addmoney=充值 address=地址 addtopic=发帖 adult=成人 again=再次 age=年龄 aggree=同意
agree=同意 alert=提示 anim=动画 answer=接听 appraise=评价 args=参数 ask=索取 back=返回 balance=余额 baocun=保存 baoxian=保险 before=上一个
beizhu=备注 below=下方 bg=背景 bianji=编辑 bianjizi_liao=编辑资料 blood=血压 blood_pressure=血压 bloodtype=血型 book=预约 bookstatus=预约状态
bubble=气泡 buy=购买 calcle=取消 calendar=日历 call=通话 calling=通话 cancel=取消 cancle=取消 card=卡 care=护理 center=中心 chakan=查看
change=更换 changeperson=更换就诊人 changetime=更改时间 chat=聊天 chatgroup=群聊 check=检查 check_code=验证码 chika=持卡 children=儿童
choose=选择 circle=朋友圈 city=城市 clearname=清除 clentinfo=客户信息 close=关闭 cno=卡号 code=验证码 combo=套餐 comment=评论 commit=提交
commitpay=提交支付 company=企业 complete=完善 confifrm=确认 confim=确认 confirm=确认 consulationplan=会诊方案 consultation=会诊 contact=联系
content=内容 costs=费用 count=数量 coupon=优惠券 custom=自定义 data=数据 date=日期 day=日 ddoctor=医生 deadline=截止 deadlinetime=截止时间
delete=删除 dept=科室 deptname=科室 des=描述 desc=描述 detail=详情 details=详情 dianhua=电话 dismiss=关闭 doctohome=医生上门 doctor=医生
doctor_work_home=医生工作室 donate=赠送 doornumber=门牌号 draw_back=退单 drug=药品 duration=时长 durg=药品 elderly=老人 email=邮箱 empty=暂无
emputy=暂无 english=英文 english_name=英文名 fapiao=发票 fee=费用 feedback=反馈 female=女 finish=完成 finished=已完成 forget=忘记
forget_password=忘记密码 free=免费 friendlist=好友 friends=好友 fukuan=付款 fuwu=服务 get=获取 gift=赠送 give=赠送 glu=血糖 go=前往 good=擅长
group=群组 guanbi=关闭 guanjia=管家 guanzhu=关注 hand_up=挂断 hangup=挂断 hard_costs=耗材费 health=健康 healthadvice=健康建议 hidden=隐藏
home=首页 homecare=家庭护理 homef=首页 honghua=红花 hos=医院 hospital=医院 huibo=回拨 hujiao=呼叫 huli=护理 hushi=护士 id_card=身份证
idcard=身份证 idea=意见 immediate=立即 indent=订单 individuation=个性化 info=信息 input=输入 inquiry=问诊 internet=互联网 intohealth=进入健康
intro=介绍 invite=邀请 invite_code=邀请码 invoice=发票 isappintment=预约 isslef=本人 jiankanghuli=健康护理 jiankangzichan=健康资产
jiantou=箭头 jiaoshou=教授 jiatinghuli=家庭护理 jine=金额 jixu=继续 jiyin=基因 jujue=拒绝 juli=距离 kahao=卡号 kefu=客服 keyword=关键词 kh=卡号
last=上次 lecture=讲座 left=返回 left_back=返回 left_city=城市 letter=字母 lianxi=联系 lianxi_kefu=联系客服 lianxikefu=联系客服
lianxiphone=联系电话 like=点赞 line=线路 list=列表 local=本地 location=位置 login=登录 logout=注销 look=查看 main=主页 male=男 man=男
master=群主 me=我的 medicalservices=医疗服务 member=成员 message=消息 middle=中间 mine=我的 mm=密码 mobile=手机号 money=金额 more=更多 msg=消息
my=我的 mycommunity=我的社区 myfriends=我的好友 myindent=我的订单 name=姓名 navigation=导航 new=新 next=下一步 nick=昵称 nick_name=昵称 no=否
notbook=未预约 num=数量 nurse=护士 ok=确定 one=一 online=在线 order=订单 orderlist=订单列表 orderprice=订单价格 ordertime=下单时间 other=其他
packge=套餐 pass=通过 password=密码 patient=患者 patients=患者 pay=支付 pedometer=计步器 pengyouquan=朋友圈 pepole=人员 phone=电话 pic=图片
picture=图片 pingjia=评价 pl=评论 point=积分 popular=热门 position=位置 prescription=处方 pressure=血压 price=价格 private=私人
privilege=特权 problem=问题 province=省份 psw=密码 pwd=密码 queding=确定 quxiao=取消 read=查看 recharge=充值 recommend=推荐 record=档案
refresh=刷新 refuse=拒绝 register=注册 relation=关系 relative=亲友 remaining=剩余 replace=替换 report=报告 reset=重置 result=结果
return=返回 right=右 save=保存 search=搜索 section=分区 select=选择 self=本人 sell=售价 send=发送 serach=搜索 serch=搜索 server=服务
service=服务 set=设置 sex=性别 share=分享 shidu=湿度 shipin=视频 shopmall=商城 shoppay=支付 show=显示 sms=短信 solve=已解决 songyao=送药
sousuo=搜索 stamp=券 start=开始 starting=启动 state=状态 status=状态 submit=提交 suc=成功 sugar=血糖 sure=确定 switch=切换 switchover=切换
symptom=症状 sys=系统 tel=电话 telnum=电话号码 telnumagain=再次输入电话号码 temperapure=体温 temperature=体温 tijian=体检 time=时间 tip=提示
tishi=提示 title=标题 tj=提交 to=至 tomorrow=明天 top=顶部 topic=话题 tuwenzixun=图文咨询 two=二 type=类型 un=不 un_solve=未解决 unpaid=待付款
user=用户 usercomment=用户评价 userhead=头像 value=数值 vip=VIP web=网页 week=星期 weight=体重 weixin=微信 wind=风 window=窗口 wode=我的
woman=女 work=工作 work_home=工作室 workhome=工作室 workroom=工作室 wx=微信 xieyi=协议 yes=是 yifukuan=已付款 yihushangmen=医护上门 yisheng=医生
yl=银联 yuan=元 yue=余额 yuyeudiandi=预约地点 yuyue=预约 yuyueriqi=预约日期 yyr=预约人 zan=赞 zhenliao=诊疗 zhenliaofuwu=诊疗服务 zhiqing=知情
zhuanjia=专家 ziji=自己 zixun=咨询'''.split())

def word(i):
    """The word that an id spells: its parts' words joined, or the id itself when none of them spells one."""
    toks = [t.lower() for t in re.split(r'_|(?<=[a-z])(?=[A-Z])|(?<=[A-Za-z])(?=[0-9])|(?<=[0-9])(?=[A-Za-z])', i) if t]
    out, known, k = [], False, 0
    while k < len(toks):
        for n in (3, 2, 1):
            if '_'.join(toks[k:k + n]) in WORDS and k + n <= len(toks):
                w = WORDS['_'.join(toks[k:k + n])]; out.append(w); known |= bool(w); k += n
                break
        else:
            out.append(toks[k]); k += 1
    return ''.join(out) if known else i

PLACEHOLDER = 'gen_placeholder'
TEXTS = ('TextView', 'Button', 'CheckBox', 'RadioButton', 'EditText', 'CheckedTextView', 'Switch', 'ToggleButton', 'AutoCompleteTextView')
def view_xml(i, t, indent='    ', u=frozenset()):
    """u: what the code does with the view (uses()). A view that the code only makes VISIBLE starts hidden; a text that
    the code never fills shows its id's word, a button always; a field fills its parent's width and is hinted with its
    word; a clickable image that the code never fills shows a placeholder, a clickable plain view its word."""
    size = 'wrap_content'
    extra = ''
    w = 'match_parent'
    click = bool(u & {'onClick', 'setOnClickListener'})
    filled = any(x.startswith(('setText', 'append', 'setImage', 'setBackground', 'twin')) for x in u)
    if t == 'View' and click:
        t = 'TextView'
        size = '48dp'
        extra += '\n%s    android:gravity="center_vertical"' % indent
    if t in TEXTS and t not in ('EditText', 'AutoCompleteTextView'):
        w = 'wrap_content'
        if t in ('Button',) or i.startswith(('btn', 'bt_')) or not any(x.startswith(('setText', 'append')) for x in u):
            extra += '\n%s    android:text="%s"' % (indent, xml_esc(word(i)))
    if t in ('EditText', 'AutoCompleteTextView') and 'setHint' not in u:
        extra += '\n%s    android:hint="%s"' % (indent, xml_esc(word(i)))
    if t in ('ImageView', 'ImageButton'):
        w = 'wrap_content'
        if click and not filled:
            extra += '\n%s    android:src="@drawable/%s"' % (indent, PLACEHOLDER)
    if t == 'View':
        size = '48dp'  # a plain View given wrap_content would take all the height that is left
    if 'hidden' in u:  # a view that the code only ever makes VISIBLE starts hidden
        extra += '\n%s    android:visibility="gone"' % indent
    if t in ('LinearLayout', 'RelativeLayout', 'FrameLayout') and click and not filled:
        return '%s<%s\n%s    android:id="@+id/%s"\n%s    android:layout_width="match_parent"\n%s    android:layout_height="wrap_content"%s>\n%s    <TextView\n%s        android:layout_width="wrap_content"\n%s        android:layout_height="wrap_content"\n%s        android:text="%s" />\n%s</%s>\n' % (
            indent, t, indent, i, indent, indent, extra, indent, indent, indent, indent, xml_esc(word(i)), indent, t)
    return '%s<%s\n%s    android:id="@+id/%s"\n%s    android:layout_width="%s"\n%s    android:layout_height="%s"%s />\n' % (
        indent, tag_for(t), indent, i, indent, w, indent, size, extra)

def nest(l, ids):
    """The views of a layout, those that sit inside another of its views written inside that one."""
    inside = {i: h for h in ids for i in nested.get(h, ()) if i in ids}
    def write_view(i, indent):
        t = pick(ids[i], i)
        if t == 'ViewGroup': t = 'LinearLayout'
        if t in ('AbsListView', 'AdapterView'): t = 'ListView'
        if t == 'CompoundButton': t = 'CheckBox'
        kids = sorted(k for k, h in inside.items() if h == i)
        if kids and t in ('View', 'LinearLayout'):
            gone = ('\n%s    android:visibility="gone"' % indent) if 'hidden' in uses(l, i) else ''
            return '%s<LinearLayout\n%s    android:id="@+id/%s"\n%s    android:layout_width="match_parent"\n%s    android:layout_height="wrap_content"\n%s    android:orientation="vertical"%s>\n%s%s</LinearLayout>\n' % (
                indent, indent, i, indent, indent, indent, gone, ''.join(write_view(k, indent + '    ') for k in kids), indent)
        return view_xml(i, t, indent, uses(l, i))
    return ''.join(write_view(i, '    ') for i in sorted(ids) if i not in inside or pick(ids[inside[i]], inside[i]) not in ('View', 'LinearLayout', 'ViewGroup'))

GROUPS = {'LinearLayout', 'RelativeLayout', 'FrameLayout', 'ScrollView', 'HorizontalScrollView', 'RadioGroup', 'TableLayout', 'TableRow', 'GridLayout', 'ViewFlipper', 'ViewGroup'}
for l, ids in layout_ids.items():
    root = layout_root.get(l)
    body = nest(l, ids)
    if root and root.split('.')[-1] not in GROUPS and root in NON_GROUP | {'ListView', 'GridView'}:
        first = sorted(ids)[0] if ids else None
        text = '<?xml version="1.0" encoding="utf-8"?>\n<%s xmlns:android="http://schemas.android.com/apk/res/android"\n%s    android:layout_width="match_parent"\n    android:layout_height="wrap_content" />\n' % (
            root, ('    android:id="@+id/%s"\n' % first) if first else '')
    else:
        rt = root if root and (root.split('.')[-1] in GROUPS or '.' in root) else 'LinearLayout'
        if rt in ('ScrollView', 'HorizontalScrollView'):
            body = '    <LinearLayout\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"\n        android:orientation="vertical">\n' + body.replace('\n    ', '\n        ').replace('    <', '        <', 1) + '    </LinearLayout>\n'
        orient = '\n    android:orientation="vertical"' if rt in ('LinearLayout', 'RadioGroup') else ''
        text = '<?xml version="1.0" encoding="utf-8"?>\n<%s xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"%s>\n%s</%s>\n' % (rt, orient, body, rt)
    write(RES + '/layout/%s.xml' % l, text)

# ---------- values ----------
# colours used for text (setTextColor, spans): darkened until they read on the light background
TEXT_COLORS = {m.group(1) for t in files.values() for m in re.finditer(r'(?:TextColor\w*\s*\(|ForegroundColorSpan\s*\(|FontColor\s*=)[^;]*?\bR\.color\.(\w+)', t)}
def color_for(name):
    n = name.lower()
    m = re.search(r'(?<![0-9a-f])([0-9a-f]{6})$', n)
    if m: return '#' + m.group(1).upper()  # the name holds its value (gerenxinxi4b4b4b)
    # a selected/unselected pair differs: the unselected (normal, _del) one gray, the selected (pressed, checked) one blue
    table = [('unselect', '#9E9E9E'), ('normal', '#9E9E9E'), ('_del', '#9E9E9E'), ('white', '#FFFFFF'), ('black', '#000000'),
             ('red', '#E53935'), ('green', '#43A047'), ('blue', '#1E88E5'), ('yellow', '#FDD835'), ('orange', '#FB8C00'),
             ('gray_kedu_light', '#CCCCCC'), ('gray_kedu_deep', '#666666'), ('gray', '#9E9E9E'), ('grey', '#9E9E9E'),
             ('transparent', '#00000000'), ('purple', '#8E24AA'), ('pink', '#EC407A'), ('line', '#DDDDDD'), ('text', '#333333'),
             ('title', '#1E88E5'), ('bg', '#F5F5F5'), ('main', '#1E88E5'), ('select', '#1E88E5'), ('press', '#1E88E5'),
             ('check', '#1E88E5'), ('choose', '#1E88E5')]
    c = next((v for k, v in table if k in n), None)
    if c is None:
        h = hashlib.md5(name.encode()).digest()
        c = '#%02X%02X%02X' % (40 + h[0] % 160, 40 + h[1] % 160, 40 + h[2] % 160)
    if name in TEXT_COLORS and len(c) == 7 and 'white' not in n:
        rgb = [int(c[k:k + 2], 16) for k in (1, 3, 5)]
        lum = lambda v: sum(w * ((x / 255) / 12.92 if x <= 10 else ((x / 255 + 0.055) / 1.055) ** 2.4) for w, x in zip((0.2126, 0.7152, 0.0722), v))
        while lum(rgb) > 0.2:
            rgb = [int(x * 0.85) for x in rgb]
        c = '#%02X%02X%02X' % tuple(rgb)
    return c

def fmt_args(name):
    best = 0
    for s in files.values():
        for m in re.finditer(r'getString\s*\(\s*R\.string\.' + name + r'\s*,', s):
            depth = 1; i = m.end(); n = 1
            while i < len(s) and depth:
                c = s[i]
                if c in '([{': depth += 1
                elif c in ')]}': depth -= 1
                elif c == ',' and depth == 1: n += 1
                i += 1
            best = max(best, n)
    return best

by_area = collections.defaultdict(list)
def first_area(kind, name):
    return sorted(refs[kind][name])[0]

# the words that the strings' names spell (pinyin or English); a name not here keeps its name
STRINGS = dict(x.split('=', 1) for x in '''chance=取消 network_is_not_available=网络不可用 permission_phone_storage=需要电话和存储权限 queding=确定
server_error=服务器错误 shifoubodadianhua=是否拨打电话 xiugaishibai=修改失败 zhaohuimima=找回密码 zhengzaixiugaiziliao=正在修改资料
no_data=暂无数据 select_city=选择城市 xlistview_header_hint_loading=正在加载... chengshi=城市 chuzhenyisheng=出诊医生 finish=完成
gengduoyishengpl=更多医生评论 guanzhu=关注 jiankangguanli=健康管理 jiankangguanlixiangqing=健康管理详情 jiankangzichan=健康资产
jiankangzichanxiangqing=健康资产详情 jiatingyisheng=家庭医生 jibenhuli=基本护理 kangfuxunliao=康复训疗 kefuliebiao=客服列表
network_error=网络错误 permission_location1=需要定位权限 qingshuruyishengjibing=请输入医生、疾病 qingxuanzechushengnianyue=请选择出生年月
qingxuanzexingbie=请选择性别 quankeyisheng=全科医生 shangwu=上午 wanshang=晚上 wodedizhi=我的地址 wodefuwu=我的服务 woyaofuwu=我要服务
xiawu=下午 xinlishudao=心理疏导 xuanzekeshi=选择科室 xuanzeyiyuan=选择医院 xuanzeyuyueriqi=选择预约日期 xuanzezhuanye=选择专业
yiguanzhu=已关注 yiliaofuwu=医疗服务 yingyangzhidao=营养指导 yisheng=医生 yiyuanzhengsuo=医院诊所 yuyue=预约 yuyueok=预约成功
yuyueyisheng=预约医生 zhenfei=诊费： zhenliaosousuo=诊疗搜索 zhenliaozhuanke=诊疗专科 zhensuojieshao=诊所介绍 zhuankeyisheng=专科医生
zhuanyehulicao=专业护理操作 zixun=咨询 baoxianxinxi=保险信息 chengyuanbinglixiangqing=成员病历详情 daifukuan=待付款 daihuli=待护理
daijiuzheng=待就诊 fou=否 fukuan=付款 huanzhexinxi=患者信息： hulijieshu=护理结束 hulizhong=护理中 hushi=护士 hushiquxiao=护士取消
hushishuangyue=护士爽约 jiankangshuju=健康数据 jiuzhengzhong=就诊中 no_guanzhu=暂无关注 noguanzhuzhuanti=没有关注的专题
nohuifuzhuanti=没有回复的专题 orderinfo=订单信息：%1$s pingjia=评价 qingquerenshifouquxiao=请确认是否取消 qingshuruhushixinming=请输入护士姓名
qingshuruyishengxinming=请输入医生姓名 qinyoubingli=亲友病历 quxiaoyuyue=取消预约 shenhebutongguo=审核不通过 shi=是 tianjiavip=添加VIP
vipka=VIP卡 vipkaxq=VIP卡详情 vipqianbao=VIP钱包 weichuli=未处理 weiqueren=未确认 wentiyiguanbi=问题已关闭 wentiyipj=问题已评价
wodeguanzhu=我的关注 wodejiankangdangan=我的健康档案 wodeqianbao=我的钱包 wodeyihu=我的医护 wodeyisheng=我的医生
wodeyuyuexiangqing=我的预约详情 yiguoqi=已过期 yijiuzhen=已就诊 yipingjia=已评价 yiquxiao=已取消 yishengquxiao=医生取消
yishengshuagyue=医生爽约 yonghushuangyue=用户爽约 yuyuedanhaof=预约单号： yuyuehushi=预约护士 yuyueriqi=预约日期： yuyuexiangqing=预约详情
zanshimeiyoushuju=暂时没有数据 zhengzaihuoquyuyuexiangqing=正在获取预约详情 zhengzaiquxiaoyuyue=正在取消预约
Are_connected_to_each_other=正在连接对方... Connection_failure=连接失败 Has_been_cancelled=已取消 In_the_call=通话中... Refused=已拒绝
The_other_is_hang_up=对方已挂断 The_other_is_on_the_phone_please=对方正在通话中，请稍后再拨 The_other_party_did_not_answer_new=对方未接听
The_other_party_is_not_online=对方不在线 The_other_party_refused_to_accept=对方拒绝接听 attach_dianhua=电话 attach_huibo=回拨
attach_picture=图片 attach_take_pic=拍照 attach_tousu=投诉 bingyouhui=病友会 call_version_inconsistent=双方版本不一致
chat_risk_send_message_failed_alert=消息含有风险内容，发送失败 did_not_answer=未接听 getlistfailure_bingyouhui=获取病友会列表失败
hang_up=挂断 hanging_up=正在挂断... have_connected_with=已和对方建立连接 network_unstable=网络不稳定 no_call_data=没有通话数据
no_support_msg=暂不支持此消息 nolist_bingyouhui=暂无病友会 sd_card_does_not_exist=SD卡不存在 getlecturedata=正在获取讲座数据
guanzhuchenggong=关注成功 guanzhuzhuangtaishibai=获取关注状态失败 huifuchenggong=回复成功 huoquzhuantipingjia=正在获取专题评价
mycommunity=我的社区 pinglunchenggong=评论成功 qiyezhuanqu=企业专区 quxiaoguanzhu=取消关注 shequ=社区 xiedianshenmeba=写点什么吧
xiedianshenmoba=写点什么吧 zhengzaihuoquqingshaodeng=正在获取，请稍等'''.split())

refs['string'].setdefault('app_name', {'core'})
for name in refs['string']:
    n = fmt_args(name)
    text = STRINGS.get(name, name.replace('_', ' '))
    if n: text += ' ' + ' '.join('%%%d$s' % (k + 1) for k in range(n))
    by_area[first_area('string', name)].append('    <string name="%s">%s</string>\n' % (name, xml_esc(text)))
for name in refs['color']:
    by_area[first_area('color', name)].append('    <color name="%s">%s</color>\n' % (name, color_for(name)))
for name in refs['dimen']:
    m = re.match(r'px(\d+)', name)
    v = (m.group(1) + 'px') if m else ('16sp' if 'big' in name else '12sp' if 'small' in name else '14sp' if name.startswith('sp') else '48dp' if 'height' in name else '10dp')
    by_area[first_area('dimen', name)].append('    <dimen name="%s">%s</dimen>\n' % (name, v))
for name in refs['id']:
    by_area[first_area('id', name)].append('    <item type="id" name="%s" />\n' % name)
for name in refs['integer']:
    by_area[first_area('integer', name)].append('    <integer name="%s">1</integer>\n' % name)
for name in refs['bool']:
    by_area[first_area('bool', name)].append('    <bool name="%s">false</bool>\n' % name)
for name in refs['array']:
    by_area[first_area('array', name)].append('    <string-array name="%s">\n        <item>%s</item>\n    </string-array>\n' % (name, name))
anim_styles = ('anim', 'Animation', 'popwin')
for name in refs['style']:
    if any(k in name for k in anim_styles) and 'dialog_' not in name:
        body = '        <item name="android:windowEnterAnimation">@anim/pop_open</item>\n        <item name="android:windowExitAnimation">@anim/dialog_exit_image_anim</item>\n'
        by_area[first_area('style', name)].append('    <style name="%s">\n%s    </style>\n' % (name, body))
    else:
        body = '        <item name="android:windowNoTitle">true</item>\n        <item name="android:windowBackground">@android:color/transparent</item>\n'
        if 'full' in name or 'bottom' in name:
            body += '        <item name="android:windowIsFloating">false</item>\n'
        by_area[first_area('style', name)].append('    <style name="%s" parent="@android:style/Theme.Dialog">\n%s    </style>\n' % (name, body))
for name in refs['attr']:
    by_area[first_area('attr', name)].append('    <attr name="%s" format="color|reference" />\n' % name)
# styleables
styleables = [n for n in refs['styleable'] if not re.search(r'_\w', n) or n not in [x.split('_')[0] for x in refs['styleable']]]
groups = collections.defaultdict(list)
allnames = set(refs['styleable'])
bases = sorted([n for n in allnames if '_' not in n], key=len, reverse=True)
for n in allnames:
    b = next((x for x in bases if n.startswith(x + '_')), None)
    if b: groups[b].append(n[len(b) + 1:])
    elif '_' not in n: groups.setdefault(n, [])
COMMON_ATTRS = {'maxHeight', 'maxWidth', 'textSize', 'textColor', 'background', 'orientation', 'src', 'text'}
def attr_format(full):
    for s in files.values():
        m = re.search(r'\.(get\w+)\s*\(\s*R\.styleable\.' + full + r'\b', s)
        if m:
            g = m.group(1)
            return {'getColor': 'color', 'getDimension': 'dimension', 'getDimensionPixelSize': 'dimension', 'getDimensionPixelOffset': 'dimension',
                    'getBoolean': 'boolean', 'getInt': 'integer', 'getInteger': 'integer', 'getFloat': 'float', 'getString': 'string',
                    'getText': 'string', 'getResourceId': 'reference', 'getDrawable': 'reference', 'getColorStateList': 'color'}.get(g, 'string')
    return 'string'
for b, attrs in groups.items():
    body = ''.join(('        <attr name="%s" />\n' % a) if a in COMMON_ATTRS else ('        <attr name="%s" format="%s" />\n' % (a, attr_format(b + '_' + a))) for a in sorted(attrs))
    by_area[first_area('styleable', b) if b in refs['styleable'] else 'core'].append('    <declare-styleable name="%s">\n%s    </declare-styleable>\n' % (b, body))

# values that a hand-written values file defines (first line after the XML header says hand-written) are not generated
hand = set()
for f in sorted(os.listdir(RES + '/values')) if os.path.isdir(RES + '/values') else []:
    text = open(RES + '/values/' + f, encoding='utf-8').read()
    if not f.startswith('values_gen_') and 'hand-written' in (text.split('\n', 2)[1] if '\n' in text else ''):
        hand |= set(re.findall(r'<[\w-]+ name="(\w+)"', text))
for a in by_area:
    by_area[a] = [i for i in by_area[a] if re.search(r'name="(\w+)"', i).group(1) not in hand]
for a, items in by_area.items():
    write(RES + '/values/values_gen_%s.xml' % a, '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(sorted(items)) + '</resources>\n')

# ---------- drawables / mipmaps (one solid shape each, 24dp; a selector's pressed/checked/selected state another) ----------
def png_data(rgb, w=24):
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(w))
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, w, 8, 2, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
def generated_png(path):
    """A png that this script wrote: one colour, square, no bigger than 24 px."""
    try:
        d = open(path, 'rb').read()
        w, h, depth, kind = struct.unpack('>IIBB', d[16:26])
        i = d.index(b'IDAT')
        return w == h <= 24 and (depth, kind) == (8, 2) and d == png_data(list(zlib.decompress(d[i + 4:i + 4 + struct.unpack('>I', d[i - 4:i])[0]])[1:4]), w)
    except (OSError, ValueError, struct.error, zlib.error):
        return False
def png(path, rgb):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    if not os.path.exists(path) or generated_png(path): open(path, 'wb').write(png_data(rgb))
def rgb_for(name):
    c = color_for(name)
    return [int(c[1:3], 16), int(c[3:5], 16), int(c[5:7], 16)]
def shape(c):
    return '<shape android:shape="rectangle"><solid android:color="%s" /><size android:width="24dp" android:height="24dp" /></shape>' % c
for name in refs['drawable']:
    base = RES + '/drawable/' + name
    if 'selector' in name and not os.path.exists(base + '.9.png') and not os.path.exists(base + '.jpg') and (not os.path.exists(base + '.png') or generated_png(base + '.png')):
        if os.path.exists(base + '.png'): os.remove(base + '.png')
        c = color_for(name); on = '#1E88E5' if c != '#1E88E5' else '#0D47A1'
        write(base + '.xml', '<?xml version="1.0" encoding="utf-8"?>\n<selector xmlns:android="http://schemas.android.com/apk/res/android">\n' + ''.join(
            '    <item android:state_%s="true">%s</item>\n' % (st, shape(on)) for st in ('pressed', 'checked', 'selected')) + '    <item>%s</item>\n</selector>\n' % shape(c))
    elif not any(os.path.exists(base + '.' + e) for e in ('xml', '9.png', 'jpg')):
        png(base + '.png', rgb_for(name))
png(RES + '/drawable/%s.png' % PLACEHOLDER, rgb_for('gray'))
for name in refs['mipmap']:
    png(RES + '/mipmap/%s.png' % name, rgb_for(name))
ANIM = {'loading_xuanzhuan': '<rotate xmlns:android="http://schemas.android.com/apk/res/android"\n    android:fromDegrees="0" android:toDegrees="360" android:pivotX="50%" android:pivotY="50%"\n    android:duration="1000" android:repeatCount="-1" />\n',
        # the code casts these two to AnimationSet (ShowPopUtils, ...): a set around the fade
        'pop_open': '<set xmlns:android="http://schemas.android.com/apk/res/android">\n    <alpha android:fromAlpha="0.0" android:toAlpha="1.0" android:duration="300" />\n</set>\n',
        'dialog_exit_image_anim': '<set xmlns:android="http://schemas.android.com/apk/res/android">\n    <alpha android:fromAlpha="1.0" android:toAlpha="0.0" android:duration="300" />\n</set>\n',
        'ding_scale': '<scale xmlns:android="http://schemas.android.com/apk/res/android"\n    android:fromXScale="0.8" android:toXScale="1.0" android:fromYScale="0.8" android:toYScale="1.0"\n    android:pivotX="50%" android:pivotY="50%" android:duration="300" />\n'}
for name in set(refs['anim']) | {'pop_open', 'dialog_exit_image_anim'}:
    write(RES + '/anim/%s.xml' % name, '<?xml version="1.0" encoding="utf-8"?>\n' + ANIM.get(name, '<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n    android:fromAlpha="%s" android:toAlpha="%s" android:duration="300" />\n' % (('1.0', '0.0') if 'exit' in name else ('0.0', '1.0'))))
for name in refs['raw']:
    p = RES + '/raw/%s.wav' % name
    if not os.path.exists(p):
        os.makedirs(os.path.dirname(p), exist_ok=True)
        n = 800; data = bytes([128]) * n
        open(p, 'wb').write(b'RIFF' + struct.pack('<I', 36 + n) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, 8000, 8000, 1, 8) + b'data' + struct.pack('<I', n) + data)
print('layouts', len(layout_ids), 'strings', len(refs['string']), 'drawables', len(refs['drawable']), 'ids', len(refs['id']))
