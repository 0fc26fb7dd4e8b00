#!/usr/bin/env python3
"""STAND-IN SERVER, not the real service: a small HTTPS replacement for the outside servers the
app calls, for local runs and tests only. Python 3 standard library only.

Serves, on port 443 of the address in stubs/hosts with one certificate made at start (names in stubs/hosts):
  api.service.example             the app's API (/Android/1.0.4/...), data kept in memory from seed.json
  api.ipify.org                   GET /?format=json -> {"ip": "<caller address>"}
  cognito-identity.us-east-1.amazonaws.com   Cognito Identity GetId / GetCredentialsForIdentity
  s3.amazonaws.com, s3.us-east-1.amazonaws.com, <bucket>.s3.amazonaws.com   S3 PutObject
Start: python3 stubs/server/server.py [--run-dir DIR]   (prints "ready" once listening)
Writes into the run dir: cert.pem, key.pem, truststore.p12 (password changeit), sms-outbox.txt, s3/.
Settings: stubs/server/settings.json, overlaid by <run dir>/settings.json, re-read on every request.
"""
import argparse
import base64
import datetime
import email.utils
import hashlib
import hmac
import io
import json
import os
import re
import secrets
import ssl
import subprocess
import sys
import threading
import time
import traceback
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(os.path.dirname(HERE))
API_HOST = 'api.service.example'
API_PREFIX = '/Android/1.0.4'
IP_HOST = 'api.ipify.org'
COGNITO_HOST = 'cognito-identity.us-east-1.amazonaws.com'
S3_PATH_HOSTS = ('s3.amazonaws.com', 's3.us-east-1.amazonaws.com')
CODE_LIFETIME = 300  # seconds a two-factor code stays valid
UN_VERIFIED, IN_PROGRESS, VERIFIED = 1452, 1451, 1453  # EnumUtils status codes
CATEGORIES = {995: ('PersonalVerificationDocuments', 'PersonalDocument'),
              1352: ('BusinessVerificationDocuments', 'BusinessDocument'),
              1353: ('BankVerificationDocuments', 'BankDocument')}
BUSINESS_FIELDS = ('BusinessName', 'BusinessId', 'AddressLine1', 'AddressLine2', 'City', 'StateName',
                   'ZipCode', 'StateId', 'StateCode', 'EIN')
DOC_FIELDS = ('DocumentType', 'VerificationDocumentId', 'DocumentName', 'AccessType', 'Instructions',
              'DocumentRequirement', 'DisplayOrder')
DETAIL_FIELDS = ('VerifierBusinessDocumentId', 'BusinessId', 'DocumentType', 'DocumentName', 'AccessType',
                 'DocumentRequirement', 'VerifierBusinessDocumentDetailId', 'IPAddress', 'IsDeleted',
                 'IsReSubmitted', 'DocumentPath', 'DocumentCapturedOn', 'SubmissionId', 'SubmittedOn',
                 'Location', 'CreatedTimeStamp', 'FileName', 'Comments', 'VerificationDocumentId', 'Status',
                 'UserId')

RUN = os.path.join(HERE, 'run')
KEYS = {}
LOCK = threading.Lock()
STATES, DOCS, USERS, BUSINESSES = {}, {}, {}, {}
SESSIONS, BY_TOKEN, BY_REFRESH = [], {}, {}
SUBMISSIONS = []
COUNTER = {'device': 100, 'doc': 5000}


# ---------------------------------------------------------------- settings, time, small helpers

def load_settings():
    s = {}
    for p in (os.path.join(HERE, 'settings.json'), os.path.join(RUN, 'settings.json')):
        if os.path.exists(p):
            with open(p) as f:
                s.update(json.load(f))
    return s


def now():
    return time.time() + float(load_settings().get('clock_offset_seconds', 0) or 0)


def iso(t):
    return datetime.datetime.fromtimestamp(t, datetime.timezone.utc).strftime('%Y-%m-%dT%H:%M:%S')


def norm_date(value, default):
    """The app sends local 'yyyy-MM-dd HH:mm:ss' and reads 'yyyy-MM-ddTHH:mm:ss'."""
    try:
        return datetime.datetime.strptime(str(value).strip()[:19].replace(' ', 'T'),
                                          '%Y-%m-%dT%H:%M:%S').strftime('%Y-%m-%dT%H:%M:%S')
    except ValueError:
        return default


def version_tuple(v):
    return tuple(int(x) for x in re.findall(r'\d+', v or ''))


def messages(text, code=''):
    return [{'ErrorCode': code, 'Priority': 'High', 'ShortMessage': text, 'LongMessage': text}]


def success(text='', **fields):
    return dict(Status='Success', Messages=messages(text) if text else [], **fields)


def failure(text, code=''):
    return {'Status': 'Failure', 'Messages': messages(text, code)}


class Refuse(Exception):
    """An HTTP refusal: status code and the reason in a Failure body."""

    def __init__(self, code, text):
        super().__init__(text)
        self.code, self.text = code, text


def read_conf(path):
    conf = {}
    with open(path) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith('#') and '=' in line:
                k, v = line.split('=', 1)
                conf[k.strip()] = v.strip()
    return conf


def read_chunks(f):
    """Decodes a chunked body (HTTP chunked or aws-chunked: '<hex>[;ext]\\r\\n<data>\\r\\n ... 0...')."""
    out = bytearray()
    while True:
        line = f.readline()
        if not line:
            raise ValueError('chunked body ends early')
        size = int(line.split(b';')[0].strip(), 16)
        if size == 0:
            while f.readline() not in (b'\r\n', b'\n', b''):
                pass
            return bytes(out)
        out += f.read(size)
        f.readline()


# ---------------------------------------------------------------- seed data and sessions

def load_seed(path):
    with open(path) as f:
        seed = json.load(f)
    for s in seed['States']:
        STATES[int(s['StateId'])] = s
    for d in seed['Documents']:
        DOCS[int(d['VerificationDocumentId'])] = d
    for u in seed['Users']:
        USERS[u['UserId']] = u
        for b in u['Businesses']:
            BUSINESSES[b['BusinessId']] = dict(b, UserId=u['UserId'])
        other = u.get('OtherDevice')
        if other:  # a live session on another device, from before this start
            s = new_session(u, other['UniqueId'], 'live')
            s['device_id'] = other.get('UserDeviceId', s['device_id'])
            issue_tokens(s, token_lifetime(), other.get('AccessToken'), other.get('RefreshToken'))
    for u in seed['Users']:
        for b in u['Businesses']:
            for sub in b.get('Submissions', []):
                items = [dict(doc, BusinessId=b['BusinessId'], UserId=u['UserId'], AccessType=989,
                              DocumentType=DOCS[doc['VerificationDocumentId']]['DocumentType'],
                              DocumentName=doc.get('DocumentName') or DOCS[doc['VerificationDocumentId']]['DocumentName'],
                              SubmittedOn=sub['SubmittedOn'], Comments=sub.get('Comments', ''))
                         for doc in sub['Documents']]
                reason = check_submission(u['UserId'], items)
                if reason:
                    raise SystemExit('seed.json: ' + reason)
                store_submission(u['UserId'], items)


def token_lifetime():
    return int(load_settings().get('token_lifetime_seconds', 3600))


def new_session(user, unique_id, state):
    COUNTER['device'] += 1
    s = {'user_id': user['UserId'], 'unique_id': unique_id, 'state': state, 'device_id': COUNTER['device'],
         'access': None, 'access_exp': 0, 'refresh': None, 'tokens': set(), 'code': None, 'code_exp': 0}
    SESSIONS.append(s)
    return s


def issue_tokens(s, lifetime, access=None, refresh=True):
    """New access token (and a refresh token unless refresh is None/False)."""
    s['access'] = access or secrets.token_urlsafe(32)
    s['access_exp'] = now() + lifetime
    s['tokens'].add(s['access'])
    BY_TOKEN[s['access']] = s
    if refresh:
        s['refresh'] = refresh if isinstance(refresh, str) else secrets.token_urlsafe(32)
        BY_REFRESH[s['refresh']] = s


def drop_session(s):
    SESSIONS.remove(s)
    for t in s['tokens']:
        BY_TOKEN.pop(t, None)
    BY_REFRESH.pop(s['refresh'], None)


def send_code(s):
    """A new 6-digit code for the session, 'sent' by a line in the SMS outbox."""
    user = USERS[s['user_id']]
    s['code'] = '%06d' % secrets.randbelow(10 ** 6)
    s['code_exp'] = now() + CODE_LIFETIME
    with open(os.path.join(RUN, 'sms-outbox.txt'), 'a') as f:
        f.write('%sZ %s %s\n' % (iso(now()), user['PhoneNumber'], s['code']))


def start_signed_in(s, user):
    """After the password (and the other devices' sign-out): two-factor first if the user has it."""
    if user.get('TwoFactor'):
        s['state'] = 'pending_2fa'
        issue_tokens(s, token_lifetime(), refresh=None)  # serves only the two code endpoints
        send_code(s)
    else:
        s['state'] = 'live'
        issue_tokens(s, token_lifetime())


def login_type(user):
    n = len(user['Businesses'])
    return 'USERWITHOUTEMPLOYEE' if n == 0 else 'USERWITHEMPLOYEE' if n == 1 else 'USERWITHMULTIPLEEMPLOYEE'


def session_for(h, states=('live',)):
    """The session of the Bearer token, checked together with UserAuthorization."""
    auth = h.headers.get('Authorization', '')
    if not auth.startswith('Bearer '):
        raise Refuse(401, 'The access token is missing.')
    token = auth[7:].strip()
    s = BY_TOKEN.get(token)
    if s is None:
        raise Refuse(401, 'The access token is not valid.')
    if s['state'] == 'ended':
        raise Refuse(403, 'You have been signed out because your account was signed in on another device.')
    if token != s['access']:
        raise Refuse(401, 'The access token has been replaced by a newer one.')
    if s['state'] not in states:
        raise Refuse(401, 'Two-factor verification is not complete.' if s['state'] == 'pending_2fa'
                     else 'This session cannot make this call.')
    if s['state'] == 'live' and now() > s['access_exp']:
        raise Refuse(401, 'The access token has expired.')
    check_user_authorization(h, s)
    return s


def check_user_authorization(h, s):
    # The app may send the token it had before a refresh here (HeaderUtils builds this header
    # before refreshing), so any token issued to the same session is accepted.
    app_id, _, token = h.headers.get('UserAuthorization', '').partition(':')
    if app_id != KEYS['APP_ID'] or token not in s['tokens']:
        raise Refuse(401, 'UserAuthorization does not match the session.')


def own_business(s, business_id):
    b = BUSINESSES.get(business_id or '')
    if b is None or b['UserId'] != s['user_id']:
        raise Refuse(404, 'No business %s for this user.' % business_id)
    return b


def same_user(s, user_id):
    if (user_id or '').lower() != s['user_id'].lower():
        raise Refuse(401, 'The user id does not match the access token.')


# ---------------------------------------------------------------- submissions

def check_submission(user_id, items):
    """Returns the reason the submission is refused, or None."""
    if not isinstance(items, list) or not items:
        return 'No documents were sent.'
    business_ids = {i.get('BusinessId') for i in items if isinstance(i, dict)}
    if len(business_ids) != 1 or len(items) != sum(isinstance(i, dict) for i in items):
        return 'All documents of one submission must belong to one business.'
    b = BUSINESSES.get(business_ids.pop())
    if b is None or b['UserId'] != user_id:
        return 'The business is not one of this user\'s businesses.'
    for i in items:
        vid = i.get('VerificationDocumentId')
        if i.get('UserId') and str(i['UserId']).lower() != user_id.lower():
            return 'The documents were sent for another user.'
        if vid not in b['RequestedDocuments']:
            return 'Document %s was not requested for this business.' % vid
        if i.get('DocumentType') != DOCS[vid]['DocumentType']:
            return 'Document %s does not belong to category %s.' % (vid, i.get('DocumentType'))
        if not i.get('DocumentPath') or not i.get('DocumentName'):
            return 'Every document needs its name and its path.'
    return None


def store_submission(user_id, items):
    t = now()
    submitted_on = norm_date(items[0].get('SubmittedOn'), iso(t))
    sub = {'SubmissionId': str(uuid.uuid4()), 'SubmittedOn': submitted_on, 'UserId': user_id,
           'BusinessId': items[0]['BusinessId'], 'Details': []}
    for i in items:
        COUNTER['doc'] += 1
        earlier = any(d['VerificationDocumentId'] == i['VerificationDocumentId'] and d['DocumentName'] == i['DocumentName']
                      for old in SUBMISSIONS if old['BusinessId'] == sub['BusinessId'] for d in old['Details'])
        d = {k: i.get(k) for k in DETAIL_FIELDS}
        d.update(VerifierBusinessDocumentId=COUNTER['doc'], VerifierBusinessDocumentDetailId=COUNTER['doc'],
                 SubmissionId=sub['SubmissionId'], SubmittedOn=submitted_on, UserId=user_id,
                 DocumentCapturedOn=norm_date(i.get('DocumentCapturedOn'), submitted_on),
                 CreatedTimeStamp=iso(t), FileName=i['DocumentPath'].rstrip('/').split('/')[-1],
                 Status=IN_PROGRESS, IsDeleted=False, IsReSubmitted=earlier,
                 AccessType=i.get('AccessType') or 989, DocumentRequirement=DOCS[i['VerificationDocumentId']].get('DocumentRequirement', 0))
        sub['Details'].append({k: v for k, v in d.items() if v is not None})
    SUBMISSIONS.append(sub)
    return sub


def submitted_counts(business_id):
    """Documents submitted per category: one per document of a submission, whatever its pages."""
    seen = {(s['SubmissionId'], d['VerificationDocumentId'], d['DocumentName'], d['DocumentType'])
            for s in SUBMISSIONS if s['BusinessId'] == business_id for d in s['Details']}
    return {c: sum(1 for x in seen if x[3] == c) for c in CATEGORIES}


# ---------------------------------------------------------------- API endpoints: (handler, query, body)

def api_login(h, q, body):
    if not isinstance(body, dict):
        raise Refuse(400, 'The request body is not a login request.')
    user = next((u for u in USERS.values()
                 if u['EmailAddress'].lower() == str(body.get('EmailAddress', '')).strip().lower()), None)
    if user is None or user['Password'] != body.get('Password'):
        return failure('The e-mail address or password is incorrect.', 'InvalidCredentials')
    device = h.headers.get('UniqueId', '')
    for old in [s for s in SESSIONS if s['user_id'] == user['UserId'] and s['unique_id'] == device and s['state'] != 'ended']:
        drop_session(old)  # a new sign-in on the same device replaces that device's session
    other_active = any(s['user_id'] == user['UserId'] and s['state'] == 'live' for s in SESSIONS)
    s = new_session(user, device, 'pending_disable')
    if not other_active:
        start_signed_in(s, user)
    r = success('', UserId=user['UserId'], BusinessId=(user['Businesses'] or [{}])[0].get('BusinessId', ''),
                EmailAddress=user['EmailAddress'], ContactName=user['ContactName'], LanguagePreference='en',
                ContactNameDisplayFormat=user['ContactName'], LoginResponseType=login_type(user),
                DeviceTypeId=str(body.get('DeviceTypeId', '')), UserDeviceId=s['device_id'],
                IsAnyMobileDeviceActive=other_active, IsAuthenticationEnabled=bool(user.get('TwoFactor')),
                PhoneNumber=user['PhoneNumber'], DeviceName=h.headers.get('DeviceName', ''),
                DeviceToken=body.get('DeviceToken') or '', AppType='213')
    if s['access']:
        r.update(AccessToken=s['access'], AccessTokenExpiryIn=str(token_lifetime()))
        if s['refresh']:
            r['RefreshToken'] = s['refresh']
    return r


def api_disable(h, q, body):
    body = body if isinstance(body, dict) else {}
    s = next((s for s in SESSIONS if s['state'] == 'pending_disable' and s['user_id'] == body.get('UserId')
              and s['device_id'] == body.get('UserDeviceId') and s['unique_id'] == h.headers.get('UniqueId', '')), None)
    if s is None:
        return dict(failure('No sign-in on this device is waiting to sign out the other devices.'), AppType=213)
    user = USERS[s['user_id']]
    ended = 0
    for other in SESSIONS:
        if other is not s and other['user_id'] == s['user_id'] and other['state'] != 'ended':
            other['state'] = 'ended'
            ended += 1
    COUNTER['device'] += 1
    s['device_id'] = COUNTER['device']
    start_signed_in(s, user)
    r = success('Signed out of %d other device(s).' % ended, AppType=213, UserId=user['UserId'],
                BusinessId=body.get('BusinessId'), DeviceTypeId=body.get('DeviceTypeId', 0), IsDisableDevice='true',
                UserDeviceId=s['device_id'], AccessToken=s['access'], AccessTokenExpiryIn=str(token_lifetime()))
    if s['refresh']:
        r['RefreshToken'] = s['refresh']
    return r


def api_check_code(h, q, body):
    s = session_for(h, ('pending_2fa', 'live'))
    body = body if isinstance(body, dict) else {}
    same_user(s, body.get('UserId'))
    if s['state'] != 'pending_2fa':
        return failure('No verification code is waiting for this sign-in.')
    if now() > s['code_exp']:
        return failure('The verification code has expired. Please request a new code.', 'CodeExpired')
    if str(body.get('VerificationCode', '')).strip() != s['code']:
        return failure('The verification code is incorrect.', 'CodeIncorrect')
    user = USERS[s['user_id']]
    s['state'], s['code'] = 'live', None
    issue_tokens(s, token_lifetime())
    return success('The verification code is correct.', UserId=user['UserId'], AccessToken=s['access'],
                   RefreshToken=s['refresh'], AccessTokenExpiryIn=str(token_lifetime()),
                   EmailAddress=user['EmailAddress'], ContactName=user['ContactName'], LanguagePreference='en',
                   LoginResponseType=login_type(user), IsEnableAuthentication=True,
                   BusinessCount=len(user['Businesses']),
                   LastBusinessId=(user['Businesses'] or [{}])[0].get('BusinessId'))


def api_resend(h, q, body):
    s = session_for(h, ('pending_2fa', 'live'))
    same_user(s, q.get('userid'))
    if s['state'] != 'pending_2fa':
        return failure('No verification code is waiting for this sign-in.')
    send_code(s)
    phone = USERS[s['user_id']]['PhoneNumber']
    return success('A new verification code has been sent to ******%s.' % phone[-4:])


def api_refresh(h, q, body):
    token = body if isinstance(body, str) else h.raw_body.decode('utf-8', 'replace').strip().strip('"')
    s = BY_REFRESH.get(token)
    if s is None:
        raise Refuse(401, 'The refresh token is not valid.')
    if s['state'] == 'ended':
        raise Refuse(403, 'You have been signed out because your account was signed in on another device.')
    check_user_authorization(h, s)
    issue_tokens(s, token_lifetime(), refresh=s['refresh'])
    return success('', AccessToken=s['access'], AccessTokenExpiryIn=str(token_lifetime()), RefreshToken=s['refresh'])


def api_businesses(h, q, body):
    s = session_for(h)
    same_user(s, q.get('userid'))
    return [dict({k: b[k] for k in BUSINESS_FIELDS if b.get(k) is not None}, UserId=b['UserId'], isActive=True, IsDeleted=False)
            for b in (BUSINESSES[x['BusinessId']] for x in USERS[s['user_id']]['Businesses'])]


def api_state(h, q, body):
    session_for(h)
    try:
        state = STATES[int(q.get('stateid', ''))]
    except (KeyError, ValueError):
        raise Refuse(404, 'No state with id %s.' % q.get('stateid'))
    return {'StateId': str(state['StateId']), 'StateCode': state['StateCode'], 'StateName': state['StateName']}


def api_document_list(h, q, body):
    b = own_business(session_for(h), q.get('businessid'))
    counts = submitted_counts(b['BusinessId'])
    docs = [dict({k: DOCS[v].get(k) for k in DOC_FIELDS}, BusinessId=b['BusinessId']) for v in b['RequestedDocuments']]

    def status(c):
        return VERIFIED if c in b.get('VerifiedCategories', []) else IN_PROGRESS if counts[c] else UN_VERIFIED
    return {'VerifierDocumentList': docs,
            'DocumentCount': {CATEGORIES[c][0]: counts[c] for c in CATEGORIES},
            'VerifierDocuments': {CATEGORIES[c][1]: status(c) for c in CATEGORIES}}


def api_save(h, q, body):
    s = session_for(h)
    items = body.get('VerifierBusinessDocumentsDetails') if isinstance(body, dict) else None
    reason = check_submission(s['user_id'], items)
    if reason:
        return failure(reason)
    sub = store_submission(s['user_id'], items)
    return success('%d document page(s) submitted.' % len(sub['Details']))


def api_activity(h, q, body):
    s = session_for(h)
    b = own_business(s, q.get('businessid'))
    same_user(s, q.get('userid'))
    subs = [x for x in reversed(SUBMISSIONS) if x['BusinessId'] == b['BusinessId'] and x['UserId'] == s['user_id']]
    return {'Status': 'Success', 'VerifierBusinessDocumentsList': [
        {'SubmissionId': x['SubmissionId'], 'SubmittedOn': x['SubmittedOn'], 'DocumentsList': x['Details']} for x in subs]}


def api_by_type(h, q, body):
    b = own_business(session_for(h), q.get('businessid'))
    try:
        doc_type = int(q.get('documenttype', ''))
    except ValueError:
        return dict(failure('The document type is not a number.'), VerifierBusinessDocsList=[])
    groups = {}
    for x in reversed(SUBMISSIONS):
        if x['BusinessId'] != b['BusinessId']:
            continue
        for d in x['Details']:
            if d['DocumentType'] == doc_type:
                groups.setdefault(d['VerificationDocumentId'], []).append(dict(
                    {k: d.get(k) for k in d if k not in ('IPAddress', 'Comments', 'DocumentRequirement')},
                    IsFromSecure=False, IsNotified=False, AdminUserId=0, StatusUpdatedOn=d['CreatedTimeStamp']))
    return {'Status': 'Success', 'Messages': [],
            'VerifierBusinessDocsList': [{'VerificationDocumentId': k, 'VerifierDocList': v} for k, v in groups.items()]}


ROUTES = {
    ('POST', '/user/userloginfordevices'): api_login,
    ('POST', '/portal/disablemobiledevice'): api_disable,
    ('POST', '/user/checkuserloginverificationcode'): api_check_code,
    ('GET', '/user/resendverificationcode'): api_resend,
    ('POST', '/user/refreshtoken'): api_refresh,
    ('GET', '/user/getbusinessdetailsbyuserid'): api_businesses,
    ('GET', '/employer/getstatebystateid'): api_state,
    ('GET', '/employer/getverifierdocumentslist'): api_document_list,
    ('POST', '/employer/saveverifierbusinessdocuments'): api_save,
    ('GET', '/employer/getverifierbusinessdocumentsbybusinessid'): api_activity,
    ('GET', '/employer/getverifierbusinessdocumentsbydocumenttype'): api_by_type,
}


def signature(verb, timestamp, signed_path):
    """As AuthenticationUtils.getAuth: verb, Timestamp and the lower-cased path after
    'https://api.service.example/Android/1.0.4/' (so it starts at the second slash), query included
    with its values as written (not percent-encoded); HMAC-SHA256 with the private key, Base64."""
    data = ('%s\n%s\n%s' % (verb, timestamp, signed_path.lower())).encode('ascii', 'replace')
    mac = hmac.new(KEYS['API_PRIVATE_KEY'].encode('ascii', 'replace'), data, hashlib.sha256)
    return base64.b64encode(mac.digest()).decode()


def api(h, body):
    settings = load_settings()
    if settings.get('maintenance'):
        raise Refuse(503, 'The service is under maintenance. Please try again later.')
    min_version, version = settings.get('min_version'), h.headers.get('Version')
    if min_version and version and version_tuple(version) < version_tuple(min_version):
        raise Refuse(426, 'This version of the app is no longer supported. Please update.')
    url = urlsplit(h.path)
    if not url.path.startswith(API_PREFIX + '/'):
        raise Refuse(404, 'No such endpoint.')
    rest = url.path[len(API_PREFIX):]
    rest = rest[1:] if rest.startswith('//') else rest  # the app writes 1.0.4//User/...
    public, _, sig = h.headers.get('Authentication', '').partition(':')
    timestamp = h.headers.get('Timestamp')
    signed = unquote(rest + ('?' + url.query if url.query else ''))
    if (public != KEYS['API_PUBLIC_KEY'] or timestamp is None
            or not hmac.compare_digest(sig.strip(), signature(h.command, timestamp, signed))):
        raise Refuse(401, 'The request signature is not valid.')
    route = ROUTES.get((h.command, rest.lower()))
    if route is None:
        raise Refuse(404, 'No such endpoint.')
    query = {k.lower(): v for k, v in parse_qsl(url.query, keep_blank_values=True)}
    try:
        parsed = json.loads(body) if body.strip() else None
    except ValueError:
        if route is not api_refresh:  # the refresh token may also come as plain text
            raise Refuse(400, 'The request body is not JSON.')
        parsed = None
    with LOCK:
        return route(h, query, parsed)


# ---------------------------------------------------------------- AWS stand-ins

def cognito(h, body):
    op = h.headers.get('X-Amz-Target', '').rpartition('.')[2]
    try:
        req = json.loads(body or b'{}')
    except ValueError:
        req = {}
    pool = KEYS['S3_POOL_ID']
    region = pool.split(':')[0]
    if op == 'GetId':
        if req.get('IdentityPoolId') != pool:
            return 400, {'__type': 'ResourceNotFoundException', 'message': 'IdentityPool \'%s\' not found.' % req.get('IdentityPoolId')}
        return 200, {'IdentityId': '%s:%s' % (region, uuid.uuid4())}
    if op == 'GetCredentialsForIdentity':
        identity = str(req.get('IdentityId', ''))
        if not identity.startswith(region + ':'):
            return 400, {'__type': 'ResourceNotFoundException', 'message': 'Identity \'%s\' not found.' % identity}
        return 200, {'IdentityId': identity, 'Credentials': {
            'AccessKeyId': 'ASIA' + secrets.token_hex(8).upper(), 'SecretKey': secrets.token_urlsafe(30),
            'SessionToken': secrets.token_urlsafe(96), 'Expiration': int(now()) + 3600}}
    return 400, {'__type': 'UnknownOperationException', 'message': 'Operation %s is not served here.' % op}


def s3_error(code, s3code, text):
    xml = ('<?xml version="1.0" encoding="UTF-8"?>\n<Error><Code>%s</Code><Message>%s</Message>'
           '<RequestId>%s</RequestId></Error>' % (s3code, text, secrets.token_hex(8).upper()))
    return code, xml.encode(), {'Content-Type': 'application/xml'}


def s3(h, host, body):
    url = urlsplit(h.path)
    if host in S3_PATH_HOSTS:
        bucket, _, key = url.path[1:].partition('/')
    else:
        bucket, key = host.split('.s3.')[0], url.path[1:]
    key = unquote(key)
    if h.command != 'PUT' or not key:
        return s3_error(405, 'MethodNotAllowed', 'Only PutObject is served here.')
    if bucket != KEYS['S3_BUCKET_NAME']:
        return s3_error(404, 'NoSuchBucket', 'The specified bucket does not exist.')
    if '..' in key.split('/'):
        return s3_error(400, 'InvalidArgument', 'Bad key.')
    if 'aws-chunked' in h.headers.get('Content-Encoding', '') or \
            h.headers.get('x-amz-content-sha256', '').startswith('STREAMING-'):
        body = read_chunks(io.BytesIO(body))
        decoded = h.headers.get('x-amz-decoded-content-length')
        if decoded is not None and int(decoded) != len(body):
            return s3_error(400, 'IncompleteBody', 'The decoded body length does not match.')
    md5 = hashlib.md5(body)
    if h.headers.get('Content-MD5') and h.headers['Content-MD5'] != base64.b64encode(md5.digest()).decode():
        return s3_error(400, 'BadDigest', 'The Content-MD5 you specified did not match what we received.')
    path = os.path.join(RUN, 's3', bucket, *key.split('/'))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(body)
    headers = {'ETag': '"%s"' % md5.hexdigest(), 'x-amz-request-id': secrets.token_hex(8).upper()}
    for name in ('x-amz-server-side-encryption', 'x-amz-server-side-encryption-customer-algorithm',
                 'x-amz-server-side-encryption-customer-key-MD5'):
        if h.headers.get(name):
            headers[name] = h.headers[name]
    return 200, b'', headers


# ---------------------------------------------------------------- HTTP

class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'
    server_version = 'StandIn/1.0'

    def date_time_string(self, timestamp=None):
        return email.utils.formatdate(now(), usegmt=True)

    def do_any(self):
        host = (self.headers.get('Host') or '').split(':')[0].lower()
        try:
            if 'chunked' in self.headers.get('Transfer-Encoding', '').lower():
                self.raw_body = read_chunks(self.rfile)
            else:
                self.raw_body = self.rfile.read(int(self.headers.get('Content-Length') or 0))
            if host == API_HOST:
                self.reply_json(200, api(self, self.raw_body))
            elif host == IP_HOST:
                if urlsplit(self.path).path != '/':
                    self.reply_json(404, {'error': 'not found'})
                elif 'format=json' in urlsplit(self.path).query:
                    self.reply_json(200, {'ip': self.client_address[0]})
                else:
                    self.reply(200, self.client_address[0].encode(), {'Content-Type': 'text/plain'})
            elif host == COGNITO_HOST:
                code, obj = cognito(self, self.raw_body)
                extra = {'x-amzn-RequestId': str(uuid.uuid4())}
                if code != 200:
                    extra['x-amzn-ErrorType'] = obj['__type']
                self.reply(code, json.dumps(obj).encode(), dict(extra, **{'Content-Type': 'application/x-amz-json-1.1'}))
            elif host in S3_PATH_HOSTS or host == '%s.s3.amazonaws.com' % KEYS['S3_BUCKET_NAME']:
                self.reply(*s3(self, host, self.raw_body))
            else:
                self.reply_json(404, failure('Unknown host %s.' % host))
        except Refuse as r:
            self.reply_json(r.code, failure(r.text))
        except Exception:
            traceback.print_exc()
            self.reply_json(500, failure('The stand-in server failed on this request.'))

    do_GET = do_POST = do_PUT = do_DELETE = do_HEAD = do_any

    def reply_json(self, code, obj):
        self.reply(code, json.dumps(obj).encode(), {'Content-Type': 'application/json; charset=utf-8'})

    def reply(self, code, body, headers):
        self.send_response(code)
        for k, v in headers.items():
            self.send_header(k, v)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(body)

    def log_message(self, fmt, *args):
        sys.stderr.write('%s %s %s\n' % (iso(time.time()), self.headers.get('Host', '-') if hasattr(self, 'headers') else '-', fmt % args))


def hosts():
    """The address and the host names of stubs/hosts, the file that points the app's hosts here."""
    with open(os.path.join(ROOT, 'stubs', 'hosts')) as f:
        words = [w for line in f if not line.lstrip().startswith('#') for w in line.split()]
    return words[0], words[1:]


def make_certificate(address, names):
    cert, key, store = (os.path.join(RUN, n) for n in ('cert.pem', 'key.pem', 'truststore.p12'))
    san = ','.join(['DNS:' + n for n in names] + ['IP:' + address])
    subprocess.run(['openssl', 'req', '-x509', '-newkey', 'rsa:2048', '-nodes', '-sha256', '-days', '30',
                    '-keyout', key, '-out', cert, '-subj', '/CN=stand-in server',
                    '-addext', 'subjectAltName=' + san, '-addext', 'extendedKeyUsage=serverAuth'],
                   check=True, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    if os.path.exists(store):
        os.remove(store)
    subprocess.run(['keytool', '-importcert', '-noprompt', '-storetype', 'PKCS12', '-storepass', 'changeit',
                    '-alias', 'standin', '-file', cert, '-keystore', store],
                   check=True, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return cert, key


def main():
    global RUN
    parser = argparse.ArgumentParser(description='Stand-in HTTPS server for the app (not the real service).')
    parser.add_argument('--run-dir', default=os.path.join(HERE, 'run'))
    RUN = os.path.abspath(parser.parse_args().run_dir)
    os.makedirs(RUN, exist_ok=True)
    KEYS.update(read_conf(os.path.join(ROOT, 'src', 'main', 'native', 'api-keys.conf')))
    load_seed(os.path.join(HERE, 'seed.json'))
    address, names = hosts()
    cert, key = make_certificate(address, names)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(cert, key)
    context.set_alpn_protocols(['http/1.1'])
    httpd = ThreadingHTTPServer((address, 443), Handler)
    httpd.daemon_threads = True
    # The handshake runs in each request's thread, not in the accepting loop.
    httpd.socket = context.wrap_socket(httpd.socket, server_side=True, do_handshake_on_connect=False)
    print('ready', flush=True)
    try:
        httpd.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    main()
