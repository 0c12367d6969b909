#!/usr/bin/env python3
"""Stand-in for the app's own API server (the real one cannot be had). Standard library only.

Start: python3 stubs/server/server.py [--port 8765]   (listens on 127.0.0.1)
POST (or GET) /api/<call> with form fields uid, token and the call's parameters answers
{"code": 0, "msg": "...", "info": [...]}; code 700 = token invalid, other non-zero codes = refused.
/licence/... always refuses; *.png gets a 1x1 image; any other path gets a small HTML page.
State is seeded from data.json ("{host}" there becomes this server's address) and kept in memory.
"""
import argparse
import base64
import html
import json
import os
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

TOKEN_INVALID = 700
PAGE = 20
VIDEO_KEYS = ('id', 'uid', 'title', 'thumbs', 'href', 'goods_title', 'goods_current', 'goods_original',
              'goods_view_num', 'goods_image', 'goods_view_lists')
PNG = base64.b64decode('iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGO4cOECAATkAnECaf5bAAAAAElFTkSuQmCC')
LOCK = threading.Lock()
D = {}
API = {}


def api(login=True):
    def reg(f):
        API[f.__name__] = (f, login)
        return f
    return reg


def ok(x=None, msg=''):
    return 0, msg, [] if x is None else [x]


def fail(msg, code=1):
    return code, msg, []


def page(rows, q):
    p = max(int(q.get('p') or 1), 1)
    return rows[(p - 1) * PAGE:p * PAGE]


def money(x):
    return '%.2f' % x


def seq():
    D['seq'] += 1
    return str(D['seq'])


def ids(s):
    return [x.strip() for x in (s or '').split(',') if x.strip()]


def video(q, own_by=None):
    v = D['videos'].get(q.get('videoid', ''))
    if v is None:
        return None, fail('视频不存在')
    if own_by and v['uid'] != own_by['uid']:
        return None, fail('只能操作自己的视频')
    return v, None


def show(v, me):
    out = {k: v.get(k, '') for k in VIDEO_KEYS}
    out['attent'] = int(v['uid'] in D['follows'].get(me['uid'], []))
    return out


def credit(me, kind, amount, title):
    """Credits a reward of kind "blue" or "powder", bounded by the user's remaining daily amount."""
    amount = min(amount, float(me['remain_amount']))
    if amount <= 0:
        return fail('今日收益已达上限')
    key, flow = ('blue_amount', 'blue') if kind == 'blue' else ('powder_reward', 'pink')
    me[key] = money(float(me[key]) + amount)
    me['remain_amount'] = money(float(me['remain_amount']) - amount)
    D['flows'].append({'id': seq(), 'uid': me['uid'], 'type': flow, 'title': title, 'amount': money(amount),
                       'addtime': time.strftime('%Y-%m-%d %H:%M:%S')})
    return ok({'credittype': kind}, '恭喜获得%s%s' % (money(amount), '蓝钻' if kind == 'blue' else '粉钻'))


def check_answer(q, me, key, quiz, title):
    if not quiz:
        return fail('题目不存在')
    if q.get('ans') != quiz['answer']:
        return fail('回答错误')
    done = D['answered'].setdefault(me['uid'], [])
    if key in done:
        return fail('该题奖励已领取')
    r = credit(me, quiz.get('credittype', 'powder'), float(quiz.get('amount', 1)), title)
    if r[0] == 0:
        done.append(key)
    return r


def save_info(v, q):
    """Stores title, channels and topics (a new topic name joins the topic list); an error or None."""
    if not (q.get('title') or '').strip():
        return fail('标题不能为空')
    if not ids(q.get('hotids')) and not ids(q.get('nearids')):
        return fail('请选择一个频道分类')
    topics = ids(q.get('topicid'))
    new = (q.get('newtopic') or '').strip()
    if new:
        t = next((t for t in D['topics'] if t['name'] == new), None)
        if t is None:
            t = {'id': seq(), 'name': new}
            D['topics'].append(t)
        topics.append(t['id'])
    v.update(title=q['title'].strip(), hotids=ids(q.get('hotids')), nearids=ids(q.get('nearids')), topicids=topics)
    return None


def member(q, me):
    return D['org'].get(me['uid'], {}).get(q.get('touid', ''))


@api(login=False)
def getConfig(q, me):
    return ok(D['config'])


@api(login=False)
def login(q, me):
    u = next((u for u in D['users'].values() if u['mobile'] == q.get('mobile')), None)
    if not u or u['password'] != q.get('pwd'):
        return fail('手机号或密码错误')
    return ok({k: u[k] for k in ('uid', 'token', 'mobile', 'mid')}, '登录成功')


@api()
def getBaseInfo(q, me):
    return ok({'userNiceName': me['user_nicename'], 'mid': me['mid'], 'avatar': me['avatar'],
               'avatarThumb': me['avatar']})


@api()
def setAttention(q, me):
    to = q.get('touid', '')
    if to == me['uid'] or to not in D['users']:
        return fail('不能关注该用户')
    f = D['follows'].setdefault(me['uid'], [])
    if to in f:
        f.remove(to)
        return ok(0, '已取消关注')
    f.append(to)
    return ok(1, '关注成功')


@api()
def getPacketInfo(q, me):
    info = {k: me[k] for k in ('avatar', 'user_nicename', 'invite_link', 'credit1', 'credit2', 'credit4', 'credit5',
                               'powder_reward', 'blue_amount', 'cap_line', 'remain_amount', 'member_type', 'vip')}
    info['total_credit'] = money(sum(float(f['amount']) for f in D['flows'] if f['uid'] == me['uid']))
    return ok(info)


@api(login=False)
def getHotTitleList(q, me):
    return ok(D['hot'])


@api(login=False)
def getNearTitleList(q, me):
    return ok(D['near'])


@api()
def getRevenueData(q, me):
    m = member(q, me)
    if m is None:
        return fail('该用户不是本机构成员')
    u = D['users'][q['touid']]
    total = float(m['total_profit'])
    child = {'avatar': u['avatar'], 'user_nicename': u['user_nicename'], 'mid': u['mid'],
             'workVideos': str(sum(v['uid'] == u['uid'] for v in D['videos'].values()))}
    return ok({'mec_belong_user': [{'profit': m['profit'], 'total_profit': money(total),
                                    'mec_profit': money(total * float(m['profit']) / 100), 'mec_belong_user': child}]})


@api()
def setRevenueRatio(q, me):
    m = member(q, me)
    if m is None:
        return fail('该用户不是本机构成员')
    try:
        r = float(q.get('ratio'))
    except (TypeError, ValueError):
        r = -1
    if not 0 < r <= 100:
        return fail('收益比例须大于0且不超过100')
    m['profit'] = q['ratio']
    return ok(msg='设置成功')


@api()
def uploadBackground(q, me):
    if not q.get('url'):
        return fail('图片地址为空')
    me['bg'] = q['url']
    return ok(msg='背景已更新')


@api(login=False)
def getYellowCar(q, me):
    return ok(page(D['goods'], q))


@api()
def getVideoBox(q, me):
    me['boxes'] = me.get('boxes', 0) + 1
    return credit(me, 'blue' if me['boxes'] % 2 else 'powder', 1.0, '观看奖励')


@api()
def getAccountFlow(q, me):
    rows = [{k: f[k] for k in ('id', 'title', 'amount', 'addtime')} for f in reversed(D['flows'])
            if f['uid'] == me['uid'] and f['type'] == q.get('type')]
    return ok(page(rows, q))


@api()
def getTxSign(q, me):
    t = int(time.time())
    c = D['config']
    return ok({'txcloud_secret_id': 'tmp%s%d' % (me['uid'], t), 'txcloud_secret_key': os.urandom(12).hex(),
               'txcloud_token': os.urandom(24).hex(), 'txcloud_time': t - 60, 'txcloud_ten_time': t + 1800,
               'bucket': c['txCosBucketName'], 'region': c['txCosRegion']})


@api()
def bindGoodsToVideo(q, me):
    v, e = video(q, me)
    if e:
        return e
    if not all(q.get(k) for k in ('name', 'price', 'img', 'link')):
        return fail('商品信息不完整')
    v.update(goods_title=q['name'], goods_current=q['price'], goods_original=q['price'], goods_image=q['img'],
             goods_link=q['link'])
    return ok(show(v, me), '绑定成功')


@api(login=False)
def getTopicList(q, me):
    key = q.get('key', '')
    return ok(page([t for t in D['topics'] if key in t['name']], q))


@api()
def saveEditVideoInfo(q, me):
    v, e = video(q, me)
    return e or save_info(v, q) or ok(show(v, me), '保存成功')


@api()
def saveUploadVideoInfo(q, me):
    if not q.get('href'):
        return fail('视频地址为空')
    v = {'uid': me['uid'], 'href': q['href'], 'thumbs': '', 'goods_view_lists': []}
    e = save_info(v, q)
    if e:
        return e
    v['id'] = seq()
    D['videos'][v['id']] = v
    return ok(show(v, me), '发布成功')


@api(login=False)
def jumpGood(q, me):
    v, e = video(q)
    if e:
        return e
    return ok(v['goods_link']) if v.get('goods_link') else fail('该视频未绑定商品')


@api(login=False)
def jumpShop(q, me):
    v, e = video(q)
    return e or ok(D['host'] + '/page?name=shop&uid=' + v['uid'])


@api()
def setCollection(q, me):
    v, e = video(q)
    if e:
        return e
    c = D['collections'].setdefault(me['uid'], [])
    if v['id'] in c:
        c.remove(v['id'])
        return ok(0, '已取消收藏')
    c.append(v['id'])
    return ok(1, '收藏成功')


@api()
def submitAns(q, me):
    v, e = video(q)
    return e or check_answer(q, me, 'v' + v['id'], v.get('question'), '答题奖励')


@api()
def submitAdAns(q, me):
    sid = q.get('servid', '')
    return check_answer(q, me, 'ad' + sid, D['ad_questions'].get(sid), '广告答题奖励')


@api()
def videoReport(q, me):
    v, e = video(q)
    if e:
        return e
    if not (q.get('content') or '').strip():
        return fail('请填写举报理由')
    D['reports'].append({'uid': me['uid'], 'videoid': v['id'], 'content': q['content']})
    return ok(msg='举报成功')


@api()
def setVideoQuestion(q, me):
    v, e = video(q, me)
    if e:
        return e
    keys = ('problem', 'option_a', 'option_b', 'option_c', 'option_d')
    if not all((q.get(k) or '').strip() for k in keys) or q.get('answer') not in ('0', '1', '2', '3'):
        return fail('题目信息不完整')
    v['question'] = dict({k: q[k] for k in keys}, answer=q['answer'], credittype='powder', amount='1')
    return ok(msg='设置成功')


@api()
def forwardVideo(q, me):
    v, e = video(q)
    if e:
        return e
    D['forwards'].append({'uid': me['uid'], 'videoid': v['id'], 'content': q.get('content', '')})
    return ok(msg='转发成功')


@api()
def videoDelete(q, me):
    v, e = video(q, me)
    if e:
        return e
    del D['videos'][v['id']]
    return ok(msg='删除成功')


class Handler(BaseHTTPRequestHandler):

    def send(self, status, body, ctype):
        data = body if isinstance(body, bytes) else body.encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def serve(self, q):
        path = urlparse(self.path).path
        if path.startswith('/licence/'):
            return self.send(403, '{"code":1,"msg":"licence refused"}', 'application/json')
        if path.endswith('.png'):
            return self.send(200, PNG, 'image/png')
        if not path.startswith('/api/'):
            t = html.escape(q.get('name') or path)
            return self.send(200, '<html><head><meta charset="utf-8"><title>%s</title></head>'
                                  '<body><h3>%s</h3><p>%s</p></body></html>' % (t, t, html.escape(self.path)),
                             'text/html; charset=utf-8')
        f, need_login = API.get(path[5:], (None, False))
        if f is None:
            return self.send(404, '{"code":404,"msg":"no such call"}', 'application/json')
        with LOCK:
            u = D['users'].get(q.get('uid', ''))
            me = u if u and q.get('token') == u['token'] else None
            try:
                r = fail('登录已失效，请重新登录', TOKEN_INVALID) if need_login and me is None else f(q, me)
            except (KeyError, ValueError):
                r = fail('参数错误')
        self.send(200, json.dumps({'code': r[0], 'msg': r[1], 'info': r[2]}, ensure_ascii=False),
                  'application/json; charset=utf-8')

    def do_GET(self):
        self.serve({k: v[-1] for k, v in parse_qs(urlparse(self.path).query).items()})

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode('utf-8')
        self.serve({k: v[-1] for k, v in parse_qs(body, keep_blank_values=True).items()})


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--port', type=int, default=8765)
    port = ap.parse_args().port
    D['host'] = 'http://127.0.0.1:%d' % port
    with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json'), encoding='utf-8') as f:
        D.update(json.loads(f.read().replace('{host}', D['host'])))
    print('serving on ' + D['host'], flush=True)
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()


if __name__ == '__main__':
    main()
